/*
 * Connects BaseInfoActivity's bound fields to views from the layout and sends clicks on the head
 * image row, birthday row and save button to onViewClicked. unbind reverses all of this. The
 * constructors must run before the activity touches those fields.
 */
package com.cydania.convenientpeople.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.cydania.convenientpeople.widght.MyTitleView;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  private BaseInfoActivity target;

  private View headImgLayoutView;

  private View birthdayLayoutView;

  private View saveBtnView;

  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    // Uses the window's decor view as the root to search, so it must be called after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is absent or the view
    // has the wrong type, so a layout change shows up here rather than as a null field later.
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitleView.class);
    target.circleImg = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'circleImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.head_img_layout, "field 'headImgLayout' and method 'onViewClicked'");
    target.headImgLayout = Utils.castView(view, R.id.head_img_layout, "field 'headImgLayout'", LinearLayout.class);
    // The clickable views are kept in their own fields so unbind can detach their listeners after
    // the target's fields are cleared.
    headImgLayoutView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap on save or the image row
    // triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", EditText.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'onViewClicked'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", LinearLayout.class);
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: it is nulled here, so a second unbind throws instead of
    // clearing the fields twice.
    BaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.circleImg = null;
    target.headImgLayout = null;
    target.nickNameTv = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioGroup = null;
    target.birthdayTv = null;
    target.birthdayLayout = null;
    target.saveBtn = null;

    // Removing the listeners keeps the views from holding the anonymous listener and, through it,
    // the activity.
    headImgLayoutView.setOnClickListener(null);
    headImgLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
