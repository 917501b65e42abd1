/*
 * Binds the views of RegistrationModificationActivity's layout into its fields and routes clicks
 * on three of them back to the activity. The constructor looks up each view by resource id under
 * one root view and stores it in the matching field. For code_tv, button and check_text it also
 * keeps the view in a private field and attaches a debounced listener that calls
 * target.onViewClicked with the clicked view. unbind may run only once after binding: it nulls
 * every bound field on the activity, then detaches and drops the three kept listeners.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.MyTitleView;

public class RegistrationModificationActivity_ViewBinding implements Unbinder {
  private RegistrationModificationActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener; view2131296437 and
   * view2131296462 do the same for check_text and code_tv.
   */
  private View view2131296405;

  private View view2131296437;

  private View view2131296462;

  public RegistrationModificationActivity_ViewBinding(
      RegistrationModificationActivity target) {
    // Without an explicit root the window's decor view is searched, so every id must exist
    // somewhere in the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationModificationActivity_ViewBinding(
      final RegistrationModificationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated class, and the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'titleBar'", MyTitleView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    // code_tv is fetched as a plain View first, so one reference can be cast into the field, kept
    // for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onViewClicked'");
    target.codeTv = Utils.castView(view, R.id.code_tv, "field 'codeTv'", TextView.class);
    view2131296462 = view;
    // The debounced listener keeps quick repeated taps from all reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", LinearLayout.class);
    target.againPasswordEdit = Utils.findRequiredViewAsType(source, R.id.again_password_edit, "field 'againPasswordEdit'", EditText.class);
    target.againPasswordLayout = Utils.findRequiredViewAsType(source, R.id.again_password_layout, "field 'againPasswordLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.check_text, "field 'checkText' and method 'onViewClicked'");
    target.checkText = Utils.castView(view, R.id.check_text, "field 'checkText'", TextView.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contactLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegistrationModificationActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes this the only call that goes on to reset the
    // fields.
    this.target = null;

    target.titleBar = null;
    target.phoneEdit = null;
    target.phoneLayout = null;
    target.codeEdit = null;
    target.codeTv = null;
    target.codeLayout = null;
    target.passwordEdit = null;
    target.passwordLayout = null;
    target.againPasswordEdit = null;
    target.againPasswordLayout = null;
    target.button = null;
    target.checkBox = null;
    target.checkText = null;
    target.contactLayout = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners, which reference the activity.
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
