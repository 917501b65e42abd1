/*
 * Binds ResumeActivity's title bar, its seven edit fields and the save button by required id
 * lookup, and sends the save button's clicks to the activity's no-argument onViewClicked. The save
 * view is also held here so that unbind() can remove its listener after the activity's fields are
 * nulled. Any missing or mistyped id throws IllegalStateException while binding, and a second
 * unbind() throws as well.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.MyTitleView;

public class ResumeActivity_ViewBinding implements Unbinder {
  private ResumeActivity target;

  private View viewSaveBtn;

  @UiThread
  public ResumeActivity_ViewBinding(ResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeActivity_ViewBinding(final ResumeActivity target, View source) {
    this.target = target;

    View view;
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.qqEdit = Utils.findRequiredViewAsType(source, R.id.qq_edit, "field 'qqEdit'", EditText.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", EditText.class);
    target.provinceEdit = Utils.findRequiredViewAsType(source, R.id.province_edit, "field 'provinceEdit'", EditText.class);
    target.cityEdit = Utils.findRequiredViewAsType(source, R.id.city_edit, "field 'cityEdit'", EditText.class);
    target.areaEdit = Utils.findRequiredViewAsType(source, R.id.area_edit, "field 'areaEdit'", EditText.class);
    // The description names both the field and the method, so an error for a missing save_btn
    // reports what depends on it.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    viewSaveBtn = view;
    // The debouncing listener drops clicks that arrive before its re-enable post runs. A quick
    // double tap therefore calls onViewClicked, and so SaveResume, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.qqEdit = null;
    target.emailEdit = null;
    target.provinceEdit = null;
    target.cityEdit = null;
    target.areaEdit = null;
    target.saveBtn = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the save
    // view would otherwise keep.
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
