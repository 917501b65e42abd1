/*
 * Binds ReviewActivity's view fields by id, routes clicks on agree_btn and disagree_btn to
 * onViewClicked, and releases all of them in unbind. Construction must follow setting the layout,
 * since every lookup is required and throws if an id is missing or has another type. The two
 * button views are kept so that unbind can remove their listeners.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutScrollView;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  private View disagreeBtnView;

  private View agreeBtnView;

  /**
   * Searches from the window's decor view, so any view in the activity's layout can be found.
   */
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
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
    target.textLike = Utils.findRequiredViewAsType(source, R.id.text_like, "field 'textLike'", TextView.class);
    target.headImageRecycler = Utils.findRequiredViewAsType(source, R.id.head_image_recycler, "field 'headImageRecycler'", RecyclerView.class);
    // viewLine11 is typed as a plain View, so there is no class check.
    target.viewLine11 = Utils.findRequiredView(source, R.id.view_line_11, "field 'viewLine11'");
    // Each button is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.disagree_btn, "field 'disagreeBtn' and method 'onViewClicked'");
    target.disagreeBtn = Utils.castView(view, R.id.disagree_btn, "field 'disagreeBtn'", TextView.class);
    disagreeBtnView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_btn, "field 'agreeBtn' and method 'onViewClicked'");
    target.agreeBtn = Utils.castView(view, R.id.agree_btn, "field 'agreeBtn'", TextView.class);
    agreeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nestedScrollView'", ScrollView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  /**
   * Can run only once: target is cleared first, so a second call throws. Nulling the fields drops
   * the references to the activity's views.
   */
  @Override
  public void unbind() {
    ReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.viewLine11 = null;
    target.disagreeBtn = null;
    target.agreeBtn = null;
    target.nestedScrollView = null;
    target.editText = null;

    // The listeners hold the target, so they are removed along with the stored button views.
    disagreeBtnView.setOnClickListener(null);
    disagreeBtnView = null;
    agreeBtnView.setOnClickListener(null);
    agreeBtnView = null;
  }
}
