/*
 * Connects a LoginActivity to its account and password fields and to four clickable views. The
 * constructor finds each required view by id, casts it and assigns it to the activity's field. The
 * login button, register link, forgot-password link and WeChat icon also send clicks to the
 * activity's onViewClicked, and those views are kept here. unbind clears every field and removes
 * the four listeners, and a second call throws because the target is already gone.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of the four private view fields keeps one clickable view so unbind can detach its
   * listener after the activity's fields are set to null.
   */
  private View view7f0901d3;

  private View view7f0902ac;

  private View view7f090144;

  private View view7f0903dc;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The two edit fields get no listener, so they need only a typed lookup and no kept reference.
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.account_edit, "field 'accountEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view7f0901d3 = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a double tap from calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views use the same handler, which switches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_account, "field 'registerAccount' and method 'onViewClicked'");
    target.registerAccount = Utils.castView(view, R.id.register_account, "field 'registerAccount'", TextView.class);
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'weChatLogin' and method 'onViewClicked'");
    target.weChatLogin = Utils.castView(view, R.id.wechat_login, "field 'weChatLogin'", ImageView.class);
    view7f0903dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEdit = null;
    target.passwordEdit = null;
    target.loginBtn = null;
    target.registerAccount = null;
    target.forgetPassword = null;
    target.weChatLogin = null;

    // The listeners are detached through the kept views, since the activity's view fields have
    // already been set to null above.
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f0903dc.setOnClickListener(null);
    view7f0903dc = null;
  }
}
