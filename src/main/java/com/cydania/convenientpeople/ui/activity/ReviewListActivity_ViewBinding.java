/*
 * Connects ReviewListActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the back and search images to onViewClicked. The constructor fails if any
 * required view is missing or has the wrong type. unbind clears the fields and detaches both click
 * listeners, and it can run only once.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReviewListActivity_ViewBinding implements Unbinder {
  private ReviewListActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View backImageView;

  private View searchImageView;

  public ReviewListActivity_ViewBinding(ReviewListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewListActivity_ViewBinding(final ReviewListActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // The debouncing listener drops repeat clicks that arrive while one is still being handled
    // before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.titleBarSearchLl = Utils.findRequiredViewAsType(source, R.id.titleBar_search_ll, "field 'titleBarSearchLl'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.search_image, "field 'searchImage' and method 'onViewClicked'");
    target.searchImage = Utils.castView(view, R.id.search_image, "field 'searchImage'", ImageView.class);
    searchImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lastTv = Utils.findRequiredViewAsType(source, R.id.last_tv, "field 'lastTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewListActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.backImage = null;
    target.editText = null;
    target.titleBarSearchLl = null;
    target.topLayout = null;
    target.tabLayout = null;
    target.searchImage = null;
    target.lastTv = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
    searchImageView.setOnClickListener(null);
    searchImageView = null;
  }
}
