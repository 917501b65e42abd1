/*
 * Binds BusinessFragment's view fields to views found in a source view by resource id, using
 * Butter Knife. The constructor assigns every field and routes clicks on the edit text and the
 * title-bar search layout to target.onViewClicked through debouncing listeners. unbind reverses
 * all of this: it nulls every field and detaches both listeners. It may run only once per binding.
 */
package com.cydania.convenientpeople.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.ListViewForScrollView;
import com.cydania.convenientpeople.widght.MyGridView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.youth.banner.Banner;

public class BusinessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BusinessFragment target;

  /**
   * Holds the edit text so unbind can remove its click listener after the fragment field is
   * already null.
   */
  private View view7f09011a;

  /**
   * Holds the title-bar search layout for the same listener removal in unbind.
   */
  private View view7f09036b;

  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The message names both the field
    // and the click method so a layout mismatch can be located.
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onViewClicked'");
    // castView throws if the found view is not an EditText. The same object is then kept for
    // listener cleanup.
    target.editText = Utils.castView(view, R.id.edit_text, "field 'editText'", EditText.class);
    view7f09011a = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable views share onViewClicked, so the fragment must tell them apart by the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.titleBar_search_ll, "field 'titleBarSearchLl' and method 'onViewClicked'");
    target.titleBarSearchLl = Utils.castView(view, R.id.titleBar_search_ll, "field 'titleBarSearchLl'", LinearLayout.class);
    view7f09036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup finds and casts in one step. Each throws when the id is missing or the view has
    // another type, so the layout must contain every id listed.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.noticeListView = Utils.findRequiredViewAsType(source, R.id.notice_list_view, "field 'noticeListView'", ListViewForScrollView.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", ConstraintLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'slidingTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
    target.lastTv = Utils.findRequiredViewAsType(source, R.id.last_tv, "field 'lastTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessFragment target = this.target;
    // A second unbind throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer references the fragment.
    this.target = null;

    target.editText = null;
    target.titleBarSearchLl = null;
    target.topLayout = null;
    target.gridView = null;
    target.constraintLayout = null;
    target.noticeListView = null;
    target.noticeLayout = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.header = null;
    target.recyclerView = null;
    target.footer = null;
    target.refreshLayout = null;
    target.banner = null;
    target.NestedScrollView = null;
    target.lastTv = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the fragment.
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
  }
}
