/*
 * Binds the views of a company form screen into a CompanyRZActivity's fields and wires its click
 * handling under ButterKnife's Unbinder contract. The constructor finds each view by resource id
 * under a root view and assigns it to the activity. For four of the views it also installs a
 * debouncing listener that passes the clicked view to the activity's onViewClicked. Those four
 * views are kept here as well, so unbind can detach their listeners after the activity's fields
 * are cleared. Unbind may run once; a second call throws.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.MyGridView;
import com.cydania.convenientpeople.widght.MyTitleView;

public class CompanyRZActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which reads that null as proof the bindings were
   * already cleared.
   */
  private CompanyRZActivity target;

  /**
   * Kept apart from the activity's field so unbind still holds the view, and can remove its
   * listener, after that field is set to null.
   */
  private View companyTypeTvClickView;

  private View belongHangYeTvClickView;

  private View companyGuiMoClickView;

  private View sureTvClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * before this runs, or the required lookups below fail.
   */
  public CompanyRZActivity_ViewBinding(CompanyRZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing under source or the view has the wrong type,
   * so a layout without one of these ids fails here instead of leaving a null field.
   */
  public CompanyRZActivity_ViewBinding(final CompanyRZActivity target, View source) {
    this.target = target;

    View view;
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.companyEdit = Utils.findRequiredViewAsType(source, R.id.company_edit, "field 'companyEdit'", EditText.class);
    // The view is fetched untyped first because it serves as both the field value and the listener
    // host; the description string is used only in the error message.
    view = Utils.findRequiredView(source, R.id.company_type_tv, "field 'companyTypeTv' and method 'onViewClicked'");
    target.companyTypeTv = Utils.castView(view, R.id.company_type_tv, "field 'companyTypeTv'", TextView.class);
    companyTypeTvClickView = view;
    // The debouncing listener drops a repeat click that comes in before it re-enables itself, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.belong_hang_ye_tv, "field 'belongHangYeTv' and method 'onViewClicked'");
    target.belongHangYeTv = Utils.castView(view, R.id.belong_hang_ye_tv, "field 'belongHangYeTv'", TextView.class);
    belongHangYeTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_gui_mo, "field 'companyGuiMo' and method 'onViewClicked'");
    target.companyGuiMo = Utils.castView(view, R.id.company_gui_mo, "field 'companyGuiMo'", TextView.class);
    companyGuiMoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhiZhaoEdit = Utils.findRequiredViewAsType(source, R.id.zhi_zhao_edit, "field 'zhiZhaoEdit'", EditText.class);
    target.userEdit = Utils.findRequiredViewAsType(source, R.id.user_edit, "field 'userEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.companyPhoneEdit = Utils.findRequiredViewAsType(source, R.id.company_phone_edit, "field 'companyPhoneEdit'", EditText.class);
    target.companyAddressEdit = Utils.findRequiredViewAsType(source, R.id.company_address_edit, "field 'companyAddressEdit'", EditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remarkEdit'", EditText.class);
    target.myGridView1 = Utils.findRequiredViewAsType(source, R.id.my_grid_view_1, "field 'myGridView1'", MyGridView.class);
    target.myGridView2 = Utils.findRequiredViewAsType(source, R.id.my_grid_view_2, "field 'myGridView2'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyRZActivity target = this.target;
    // Because this.target is nulled before anything else, a second call stops at this check
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.companyEdit = null;
    target.companyTypeTv = null;
    target.belongHangYeTv = null;
    target.companyGuiMo = null;
    target.zhiZhaoEdit = null;
    target.userEdit = null;
    target.phoneEdit = null;
    target.companyPhoneEdit = null;
    target.companyAddressEdit = null;
    target.remarkEdit = null;
    target.myGridView1 = null;
    target.myGridView2 = null;
    target.sureTv = null;

    // The anonymous listeners capture the activity, so clearing them keeps these views from
    // holding it after unbind.
    companyTypeTvClickView.setOnClickListener(null);
    companyTypeTvClickView = null;
    belongHangYeTvClickView.setOnClickListener(null);
    belongHangYeTvClickView = null;
    companyGuiMoClickView.setOnClickListener(null);
    companyGuiMoClickView = null;
    sureTvClickView.setOnClickListener(null);
    sureTvClickView = null;
  }
}
