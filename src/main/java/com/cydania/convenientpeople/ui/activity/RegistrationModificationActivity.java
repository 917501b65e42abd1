/*
 * Phone-number form that serves three flows chosen by the "type" extra: registration, password
 * reset, and binding a phone to the user passed as "userData". initEventAndData hides fields and
 * sets titles for the flow, and onViewClicked validates the input and hands it to the injected
 * presenter. The presenter answers through the RMContract.View callbacks, which show messages,
 * close the progress dialog and finish. A successful code request disables the code button and
 * starts a 60-second countdown that re-enables it. In the binding flow the back arrow, the back
 * key and a successful bind all go through finishActivity, so the caller gets the user and phone
 * back.
 */
package com.cydania.convenientpeople.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.contact.RMContract;
import com.cydania.convenientpeople.http.MainApis;
import com.cydania.convenientpeople.presenter.RMPresenter;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.gyf.barlibrary.ImmersionBar;

import javax.annotation.Nullable;

public class RegistrationModificationActivity extends BaseActivity<RMPresenter> implements RMContract.View {

    @BindView(R.id.my_title)
    MyTitleView titleBar;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.again_password_edit)
    EditText againPasswordEdit;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.check_text)
    TextView checkText;
    @BindView(R.id.contact_layout)
    LinearLayout contactLayout;
    @BindView(R.id.password_layout)
    LinearLayout passwordLayout;
    @BindView(R.id.again_password_layout)
    LinearLayout againPasswordLayout;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.button)
    Button button;
    //    0 注册，1 忘记密码，3 绑定手机号
    private int type;
    /**
     * Counts down 60 s in 1 s ticks. Because it is a field, the same timer is restarted on each
     * successful code request, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {

            // Ticks that arrive after the activity starts finishing are ignored, so no view is
            // touched on a closing screen.
            if (!RegistrationModificationActivity.this.mContext.isFinishing()) {
                long day = millisUntilFinished / 86400000;
                long temp = millisUntilFinished - day * 86400000;
                long hour = temp / 3600000;
                long minute = (temp - hour * 3600000) / 60000;
                // Only the seconds are shown: with 45,300 ms left, day, hour and minute are all 0
                // and second is 45300 / 1000 = 45, so the label starts with "45s".
                long second = (temp - hour * 3600000 - minute * 60000) / 1000;
                codeTv.setText(second + "s后重新获取");
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            if (!RegistrationModificationActivity.this.mContext.isFinishing()) {
                // Restores the enabled state and colour that getMobileCode changed when the
                // countdown started.
                codeTv.setEnabled(true);
                codeTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                codeTv.setText("获取验证码");
            }
        }
    };

    /**
     * userNid comes from the passed user and is sent when binding; phone is filled only by
     * getBindingPhoneData and is handed back by finishActivity.
     */
    private String userNid, phone;
    private UserBean userBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_registration_modification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // Injects this activity's dependencies, including the mPresenter that every request below
        // goes through.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(mContext).statusBarColor(R.color.colorPrimary)     //状态栏颜色
                .statusBarDarkFont(true).init();
        // A missing type defaults to 0, the registration flow; userBean may be null, which leaves
        // userNid null.
        type = getIntent().getIntExtra("type", 0);
        userBean = (UserBean) getIntent().getSerializableExtra("userData");
        if (userBean != null) {
            userNid = userBean.getNid();
        }
        titleBar.setLeftView(R.drawable.ic_left_back);
        // The binding mode returns a result through finishActivity; the other flows just close.
        titleBar.getLeftBtn().setOnClickListener(v -> {
            if (3 == type) {
                finishActivity();
            } else {
                finish();
            }
        });
        if (1 == type) {
            titleBar.setTitleText("忘记密码");
            contactLayout.setVisibility(View.GONE);
            button.setText("确认修改");
        } else if (3 == type) {
            titleBar.setTitleText("绑定手机");
            passwordLayout.setVisibility(View.GONE);
            againPasswordLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
            button.setText("确定");
        } else {
            // Any type other than 1 or 3 gets the registration layout with the privacy agreement
            // line.
            button.setText("注册");
            titleBar.setTitleText("立即注册");
            againPasswordLayout.setVisibility(View.GONE);
            // The first 6 characters are the lead-in that toggles the checkbox; the rest, from
            // index 6 to the end, is the policy title that opens the web page.
            SpannableString spannableString = new SpannableString("已阅读并同意" + "《便民平台隐私政策》");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@Nullable View widget) {
                    Intent intent = new Intent(mContext, WebviewActivity.class);
                    intent.putExtra("url", MainApis.HOST + "About/PrivacyPolicy");
                    intent.putExtra("title", "隐私政策");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@Nullable TextPaint ds) {
                    if (ds != null) {
                        ds.setUnderlineText(false);
                    }
                }
            }, 6, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                }

                @Override
                public void updateDrawState(@Nullable TextPaint ds) {
                    if (ds != null) {
                        ds.setUnderlineText(false);
                    }
                }

            }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), 6, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            checkText.setText(spannableString);
            // LinkMovementMethod is what makes the ClickableSpans respond to taps.
            checkText.setMovementMethod(LinkMovementMethod.getInstance());
//            去掉背景
            checkText.setHighlightColor(getResources().getColor(android.R.color.transparent));

        }
        button.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    @OnClick({R.id.code_tv, R.id.button, R.id.check_text})
    public void onViewClicked(View view) {
        // All three fields are read on every click, though each branch uses only what its flow
        // needs.
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        switch (view.getId()) {
            case R.id.code_tv:
                getCode(phone);
                break;
            case R.id.button:
                if (type == 0) {
                    register(code, phone, password);
                } else if (3 == type) {
                    // Binding sends phone and code with no local checks, and the progress dialog
                    // stays up until getBindingPhoneData or onError closes it.
                    showDialog();
                    mPresenter.BindingPhone(userNid, phone, code);
                } else {

                    modification(code, phone, password);
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, a length other than 11,
     * empty code, empty password, empty confirmation, then a mismatch, which is shown as an error
     * on the field rather than as a toast.
     */
    private void modification(String code, String phone, String password) {
        String cpassword = againPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            showToast("请合法的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {

            showToast("请设置登录密码");
            return;
        }
        if (TextUtils.isEmpty(cpassword)) {
            showToast("请再次输入密码");
            return;
        }
        if (!cpassword.equals(password)) {
            againPasswordEdit.setError("两次输入的密码不一致");
            return;
        }
        showDialog("提价修改中...");
        mPresenter.ForgetPwd(phone, code, password);
    }

    /**
     * Applies the same first four checks as modification, with no confirmation field; instead, the
     * privacy checkbox must be ticked.
     */
    private void register(String code, String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            showToast("请合法的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {

            showToast("请设置登录密码");
            return;
        }
        if (!checkBox.isChecked()) {
            showToast("请阅读并同意《便民平台隐私政策》");
            return;
        }
        showDialog("注册中...");
        mPresenter.RegisterCustomer(phone, code, password);
    }


    /***
     * 获取验证码
     */
    private void getCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            showToast("请合法的手机号");
            return;
        }
        // Spaces are removed from the number before it is sent, and the flow type is passed along
        // with it.
        mPresenter.SendMobileCode(phone.replaceAll(" ", ""), type);
    }

    @Override
    public void getMobileCode(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
//        获取验证码成功
        if (code == 0) {
            // Only code 0 counts as success and locks the button; the message is shown whatever
            // the code.
            codeTv.setEnabled(false);
            codeTv.setTextColor(mContext.getResources().getColor(R.color.text_gray_1));
            countDownTimer.start();
        }
    }

    @Override
    public void getRegisterCustomer(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        // A successful registration closes the form without setting a result.
        disMissDialog();
        finish();
    }

    @Override
    public void getBindingPhoneData(String message, String phone) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        disMissDialog();
        // Keeps the returned phone so finishActivity can hand it back together with the user.
        this.phone = phone;
        finishActivity();

    }

    /**
     * Returns the user received at start, which this class never changes, and phone, which is null
     * unless a bind succeeded.
     */
    private void finishActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", userBean);
        bundle.putString("phone", phone);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        // Closing the progress dialog on failure leaves the form usable for another try.
        disMissDialog();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops any remaining ticks from reaching views after the activity is
            // destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key follows the same rule as the title bar's back arrow.
            if (3 == type) {
                finishActivity();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
