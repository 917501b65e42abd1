/*
 * Connects a HomeFragment instance to the views of an inflated layout, and later releases them.
 * The constructor looks up each view by id in the given source view, casts it to the field's type
 * and stores it on the target. Four of the views also get a click listener that forwards to the
 * target's onViewClicked. unbind reverses all of this once: it drops the target, nulls every view
 * field and removes the four listeners, so it must follow the constructor and run only once.
 */
package com.cydania.convenientpeople.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.ListViewForScrollView;
import com.cydania.convenientpeople.widght.MyGridView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as already
   * released.
   */
  private HomeFragment target;

  /**
   * The four click views are kept here only so unbind can detach their listeners; each is the same
   * object stored in the matching target field.
   */
  private View editTextClickView;

  private View titleBarSearchLlClickView;

  private View helpTvClickView;

  private View titleBarScanImgClickView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field when the id is absent from
    // source or the view has another type, so a layout mismatch shows up at bind time rather than
    // as a later null.
    target.titleBarCityName = Utils.findRequiredViewAsType(source, R.id.titleBar_city_name, "field 'titleBarCityName'", TextView.class);
    target.weatherTv = Utils.findRequiredViewAsType(source, R.id.weather_tv, "field 'weatherTv'", TextView.class);
    target.titleBarLocationLay = Utils.findRequiredViewAsType(source, R.id.titleBar_location_lay, "field 'titleBarLocationLay'", LinearLayout.class);
    View view;
    // Clickable views are first found as a plain View and then cast, because the same reference is
    // needed both for the typed field and for the listener below.
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onViewClicked'");
    target.editText = Utils.castView(view, R.id.edit_text, "field 'editText'", EditText.class);
    editTextClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once; p0 is the clicked view, which
    // lets the one handler tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_search_ll, "field 'titleBarSearchLl' and method 'onViewClicked'");
    target.titleBarSearchLl = Utils.castView(view, R.id.titleBar_search_ll, "field 'titleBarSearchLl'", LinearLayout.class);
    titleBarSearchLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.browseTv = Utils.findRequiredViewAsType(source, R.id.browse_tv, "field 'browseTv'", TextView.class);
    target.todayBrowseTv = Utils.findRequiredViewAsType(source, R.id.today_browse_tv, "field 'todayBrowseTv'", TextView.class);
    target.releaseTv = Utils.findRequiredViewAsType(source, R.id.release_tv, "field 'releaseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.help_tv, "field 'helpTv' and method 'onViewClicked'");
    target.helpTv = Utils.castView(view, R.id.help_tv, "field 'helpTv'", TextView.class);
    helpTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    target.noticeListView = Utils.findRequiredViewAsType(source, R.id.notice_list_view, "field 'noticeListView'", ListViewForScrollView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'slidingTabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.titleBar_scan_img, "field 'titleBarScanImg' and method 'onViewClicked'");
    target.titleBarScanImg = Utils.castView(view, R.id.titleBar_scan_img, "field 'titleBarScanImg'", ImageView.class);
    titleBarScanImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lastTv = Utils.findRequiredViewAsType(source, R.id.last_tv, "field 'lastTv'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a second call; clearing target on the next line is what sends any later call here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarCityName = null;
    target.weatherTv = null;
    target.titleBarLocationLay = null;
    target.editText = null;
    target.titleBarSearchLl = null;
    target.banner = null;
    target.browseTv = null;
    target.todayBrowseTv = null;
    target.releaseTv = null;
    target.helpTv = null;
    target.gridView = null;
    target.noticeListView = null;
    target.slidingTabLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.titleBarScanImg = null;
    target.lastTv = null;
    target.nestedScrollView = null;

    // The listeners hold the final target parameter, so removing them stops a click on a
    // still-attached view from reaching a fragment whose fields are now null.
    editTextClickView.setOnClickListener(null);
    editTextClickView = null;
    titleBarSearchLlClickView.setOnClickListener(null);
    titleBarSearchLlClickView = null;
    helpTvClickView.setOnClickListener(null);
    helpTvClickView = null;
    titleBarScanImgClickView.setOnClickListener(null);
    titleBarScanImgClickView = null;
  }
}
