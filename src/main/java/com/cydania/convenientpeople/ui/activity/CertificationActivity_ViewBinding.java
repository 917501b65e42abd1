/*
 * Binds CertificationActivity's title view and two text views by id, and routes clicks on both
 * text views to onViewClicked. The constructor sets the activity's fields and listeners, and
 * unbind clears them once and fails on a second call.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.MyTitleView;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View viewEnterpriseIc;

  private View viewPersonalIv;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type raises IllegalStateException naming the field.
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    view = Utils.findRequiredView(source, R.id.enterprise_ic, "field 'enterpriseIc' and method 'onViewClicked'");
    target.enterpriseIc = Utils.castView(view, R.id.enterprise_ic, "field 'enterpriseIc'", TextView.class);
    // The view is kept separately so unbind can remove its listener after the activity field is
    // cleared.
    viewEnterpriseIc = view;
    // The debouncing listener ignores further clicks that arrive before the first one is handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_iv, "field 'personalIv' and method 'onViewClicked'");
    target.personalIv = Utils.castView(view, R.id.personal_iv, "field 'personalIv'", TextView.class);
    viewPersonalIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.enterpriseIc = null;
    target.personalIv = null;

    viewEnterpriseIc.setOnClickListener(null);
    viewEnterpriseIc = null;
    viewPersonalIv.setOnClickListener(null);
    viewPersonalIv = null;
  }
}
