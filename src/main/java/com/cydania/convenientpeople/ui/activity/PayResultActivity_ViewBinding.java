/*
 * Binds PayResultActivity's three view fields and sends clicks on my_release_tv to onViewClicked
 * through a debouncing listener. The clicked view is kept in a field so that unbind can detach the
 * listener later. As in the other binding, unbind is allowed once, and a second call throws
 * IllegalStateException.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.MyTitleView;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View myReleaseTvView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.centerLinearLayout = Utils.findRequiredViewAsType(source, R.id.center_linear_layout, "field 'centerLinearLayout'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click method, which is why the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.my_release_tv, "field 'myReleaseTv' and method 'onViewClicked'");
    target.myReleaseTv = Utils.castView(view, R.id.my_release_tv, "field 'myReleaseTv'", TextView.class);
    myReleaseTvView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not open
    // MyReleaseActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.centerLinearLayout = null;
    target.myReleaseTv = null;

    // Detaching the listener drops its captured reference to the activity; the stored view field
    // is what makes this possible after the target's fields are cleared.
    myReleaseTvView.setOnClickListener(null);
    myReleaseTvView = null;
  }
}
