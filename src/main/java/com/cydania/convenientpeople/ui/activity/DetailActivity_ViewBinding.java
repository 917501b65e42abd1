/*
 * Binds the detail screen's views into a DetailActivity's fields and wires its click targets under
 * ButterKnife's Unbinder contract. The constructor finds thirty-six views by resource id under one
 * root view, checks each type and assigns it to the activity. Seven of them get a debouncing click
 * listener, and every one of these forwards the clicked view to the same onViewClicked method.
 * Those seven views are also kept here, so unbind can remove their listeners after nulling every
 * bound field. Binding is one-shot: unbind throws if it has already run.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutScrollView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to reject a
   * second call.
   */
  private DetailActivity target;

  /**
   * Each ...ClickView field holds the view that carries a listener, apart from the activity's own
   * field, because unbind nulls those fields before it detaches the listeners.
   */
  private View textLikeClickView;

  private View myHeadLayoutClickView;

  private View collectLayoutClickView;

  private View commentLayoutClickView;

  private View callTvClickView;

  private View addCommentClickView;

  private View moreCommentClickView;

  /**
   * Uses the decor view, so the activity's content view must already be set; if it is not, the
   * first required lookup throws.
   */
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and the first missing id or wrong type throws, leaving the fields before
   * it assigned and those after it unset.
   */
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.circleImage = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'circleImage'", CircleImageView.class);
    target.topTipTv = Utils.findRequiredViewAsType(source, R.id.top_tip_tv, "field 'topTipTv'", TextView.class);
    target.bussiTv = Utils.findRequiredViewAsType(source, R.id.bussi_tv, "field 'bussiTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.stuatsTv = Utils.findRequiredViewAsType(source, R.id.stuats_tv, "field 'stuatsTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.tabListView = Utils.findRequiredViewAsType(source, R.id.tab_list_view, "field 'tabListView'", FlowLayoutScrollView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.tvExpandOrFold = Utils.findRequiredViewAsType(source, R.id.tv_expand_or_fold, "field 'tvExpandOrFold'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    target.refreshTv = Utils.findRequiredViewAsType(source, R.id.refresh_tv, "field 'refreshTv'", TextView.class);
    target.letterImage = Utils.findRequiredViewAsType(source, R.id.letter_image, "field 'letterImage'", TextView.class);
    // Views that carry a listener are found untyped first, since the same reference is cast into
    // the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.text_like, "field 'textLike' and method 'onViewClicked'");
    target.textLike = Utils.castView(view, R.id.text_like, "field 'textLike'", TextView.class);
    textLikeClickView = view;
    // All seven listeners call one onViewClicked with the tapped view, so that method must tell
    // the seven apart by the view it receives; debouncing collapses a fast double tap into one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headImageRecycler = Utils.findRequiredViewAsType(source, R.id.head_image_recycler, "field 'headImageRecycler'", RecyclerView.class);
    target.circleImage2 = Utils.findRequiredViewAsType(source, R.id.circle_image_2, "field 'circleImage2'", CircleImageView.class);
    target.nameTv2 = Utils.findRequiredViewAsType(source, R.id.name_tv_2, "field 'nameTv2'", TextView.class);
    target.fillTv = Utils.findRequiredViewAsType(source, R.id.fill_tv, "field 'fillTv'", TextView.class);
    // castView checks that this clickable container really is a ConstraintLayout and throws if it
    // is not, the same as the typed lookups.
    view = Utils.findRequiredView(source, R.id.my_head_layout, "field 'myHeadLayout' and method 'onViewClicked'");
    target.myHeadLayout = Utils.castView(view, R.id.my_head_layout, "field 'myHeadLayout'", ConstraintLayout.class);
    myHeadLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The refresh header, list, refresh layout and scroll view are only assigned, with no
    // listener, so unbind just nulls them.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.collectImage = Utils.findRequiredViewAsType(source, R.id.collect_image, "field 'collectImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collect_layout, "field 'collectLayout' and method 'onViewClicked'");
    target.collectLayout = Utils.castView(view, R.id.collect_layout, "field 'collectLayout'", LinearLayout.class);
    collectLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onViewClicked'");
    target.commentLayout = Utils.castView(view, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    commentLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_tv, "field 'callTv' and method 'onViewClicked'");
    target.callTv = Utils.castView(view, R.id.call_tv, "field 'callTv'", TextView.class);
    callTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_comment, "field 'addComment' and method 'onViewClicked'");
    target.addComment = Utils.castView(view, R.id.add_comment, "field 'addComment'", TextView.class);
    addCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_comment, "field 'moreComment' and method 'onViewClicked'");
    target.moreComment = Utils.castView(view, R.id.more_comment, "field 'moreComment'", TextView.class);
    moreCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound through the untyped lookup, so the field holds a plain View and only the view's
    // presence is checked.
    target.viewLineMoreComment = Utils.findRequiredView(source, R.id.view_line_more_comment, "field 'viewLineMoreComment'");
    target.headLinearLayout = Utils.findRequiredViewAsType(source, R.id.head_linear_layout, "field 'headLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // this.target is cleared right after the check, so calling unbind twice throws instead of
    // running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references; any use of these
    // fields after unbind finds null.
    target.myTitle = null;
    target.circleImage = null;
    target.topTipTv = null;
    target.bussiTv = null;
    target.nameTv = null;
    target.stuatsTv = null;
    target.dateTv = null;
    target.tabListView = null;
    target.contentTv = null;
    target.tvExpandOrFold = null;
    target.contentLayout = null;
    target.gridView = null;
    target.refreshTv = null;
    target.letterImage = null;
    target.textLike = null;
    target.headImageRecycler = null;
    target.circleImage2 = null;
    target.nameTv2 = null;
    target.fillTv = null;
    target.myHeadLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.header = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.nestedScrollView = null;
    target.collectImage = null;
    target.collectLayout = null;
    target.commentLayout = null;
    target.callTv = null;
    target.bottomLayout = null;
    target.addComment = null;
    target.commentRecycler = null;
    target.moreComment = null;
    target.viewLineMoreComment = null;
    target.headLinearLayout = null;

    // Each anonymous listener captures the activity, so clearing them here stops the view tree
    // from keeping it reachable; the stored view references are then dropped too.
    textLikeClickView.setOnClickListener(null);
    textLikeClickView = null;
    myHeadLayoutClickView.setOnClickListener(null);
    myHeadLayoutClickView = null;
    collectLayoutClickView.setOnClickListener(null);
    collectLayoutClickView = null;
    commentLayoutClickView.setOnClickListener(null);
    commentLayoutClickView = null;
    callTvClickView.setOnClickListener(null);
    callTvClickView = null;
    addCommentClickView.setOnClickListener(null);
    addCommentClickView = null;
    moreCommentClickView.setOnClickListener(null);
    moreCommentClickView = null;
  }
}
