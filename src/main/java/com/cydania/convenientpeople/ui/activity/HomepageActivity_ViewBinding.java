/*
 * Binds HomepageActivity's layout views into its fields and connects the avatar and
 * private-message label to onViewClicked, in ButterKnife's Unbinder form. The constructor looks up
 * every required view from the source root and fails if an id is missing or has the wrong type.
 * unbind clears those fields, removes the two click listeners and drops the target, so it can run
 * only once.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class HomepageActivity_ViewBinding implements Unbinder {
  private HomepageActivity target;

  private View circleImageView;

  private View personalTvView;

  public HomepageActivity_ViewBinding(HomepageActivity target) {
    // With no root given, the window's decor view is used, so the activity's content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HomepageActivity_ViewBinding(final HomepageActivity target, View source) {
    this.target = target;

    View view;
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    // The view is fetched and cast in two steps because the raw view is also kept so unbind can
    // remove its click listener.
    view = Utils.findRequiredView(source, R.id.circle_image, "field 'circleImage' and method 'onViewClicked'");
    target.circleImage = Utils.castView(view, R.id.circle_image, "field 'circleImage'", CircleImageView.class);
    circleImageView = view;
    // DebouncingOnClickListener ignores repeat clicks that come too quickly, so a double tap opens
    // one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.msgCountTv = Utils.findRequiredViewAsType(source, R.id.msg_count_tv, "field 'msgCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_tv, "field 'personalTv' and method 'onViewClicked'");
    target.personalTv = Utils.castView(view, R.id.personal_tv, "field 'personalTv'", TextView.class);
    personalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.bg_image_view, "field 'bgImageView'", ImageView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    HomepageActivity target = this.target;
    // target is nulled at the start of the first unbind, so a second call throws here instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.circleImage = null;
    target.nameTv = null;
    target.msgCountTv = null;
    target.personalTv = null;
    target.topLayout = null;
    target.recyclerView = null;
    target.header = null;
    target.refreshLayout = null;
    target.bgImageView = null;
    target.footer = null;

    circleImageView.setOnClickListener(null);
    circleImageView = null;
    personalTvView.setOnClickListener(null);
    personalTvView = null;
  }
}
