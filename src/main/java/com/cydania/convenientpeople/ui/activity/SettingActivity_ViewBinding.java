/*
 * Connects SettingActivity's twelve view fields to its layout and sends clicks on seven of those
 * views to the activity's onViewClicked. The constructor looks up each view by id under the source
 * view, casts it to the field's type and assigns it to the activity. It keeps each clickable view
 * in one of the view7f... fields so unbind can remove its listener. The clickable ids are the same
 * ones listed in SettingActivity's @OnClick annotation, which is what routes them into one switch.
 * unbind must run exactly once after construction; it nulls every view field and listener, and a
 * second call throws.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.MyTitleView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that to reject a second call.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other
   * view7f... fields below.
   */
  private View view7f090269;

  private View view7f090130;

  private View view7f09001f;

  private View view7f0900c6;

  private View view7f0901d4;

  private View view7f0903ba;

  private View view7f090255;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // MyTitleView; the string only names the field in that error.
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.private_layout, "field 'privateLayout' and method 'onViewClicked'");
    target.privateLayout = Utils.castView(view, R.id.private_layout, "field 'privateLayout'", LinearLayout.class);
    view7f090269 = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so one tap leads to a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the clicked view to the same method, and SettingActivity switches
        // on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout' and method 'onViewClicked'");
    target.feedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'feedbackLayout'", LinearLayout.class);
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_layout, "field 'aboutUsLayout' and method 'onViewClicked'");
    target.aboutUsLayout = Utils.castView(view, R.id.about_us_layout, "field 'aboutUsLayout'", LinearLayout.class);
    view7f09001f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.cache_text, "field 'cacheText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout' and method 'onViewClicked'");
    target.clearCacheLayout = Utils.castView(view, R.id.clear_cache_layout, "field 'clearCacheLayout'", LinearLayout.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onViewClicked'");
    // castView throws if the view found for login_out_btn is not a Button, which is the declared
    // type of loginOutBtn.
    target.loginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'loginOutBtn'", Button.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_layout, "field 'versionLayout' and method 'onViewClicked'");
    target.versionLayout = Utils.castView(view, R.id.version_layout, "field 'versionLayout'", LinearLayout.class);
    view7f0903ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.versionCodeTv = Utils.findRequiredViewAsType(source, R.id.version_code_tv, "field 'versionCodeTv'", TextView.class);
    target.phoneTitle = Utils.findRequiredViewAsType(source, R.id.phone_title, "field 'phoneTitle'", TextView.class);
    // phone_layout gets a listener no matter what its visibility is; SettingActivity decides
    // whether a tap does anything.
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    view7f090255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind a second time finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so the binding stops referring to the activity even if a
    // later step throws.
    this.target = null;

    target.myTitle = null;
    target.phoneTv = null;
    target.privateLayout = null;
    target.feedbackLayout = null;
    target.aboutUsLayout = null;
    target.cacheText = null;
    target.clearCacheLayout = null;
    target.loginOutBtn = null;
    target.versionLayout = null;
    target.versionCodeTv = null;
    target.phoneTitle = null;
    target.phoneLayout = null;

    // Each anonymous listener captures the activity, so removing them keeps the views from holding
    // the activity after unbind.
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f09001f.setOnClickListener(null);
    view7f09001f = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
  }
}
