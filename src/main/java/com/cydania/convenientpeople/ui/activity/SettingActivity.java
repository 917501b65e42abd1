/*
 * Shows the settings screen: phone number, privacy policy and agreement pages, feedback, cache
 * size and clearing, app version with an upgrade check, and logout. initEventAndData fills the
 * views from the isPhone intent extra, the first stored UserBean and the app's version name;
 * onViewClicked then handles the bound clicks. When isPhone is 1 the phone row opens
 * RegistrationModificationActivity for a result with request code 10086, and onActivityResult
 * writes the returned number into the views, the isPhone field and the stored UserBean. One
 * MyAlertDialog, built during setup, is reconfigured for both the clear-cache and logout
 * confirmations.
 */
package com.cydania.convenientpeople.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.contact.SettingContract;
import com.cydania.convenientpeople.http.MainApis;
import com.cydania.convenientpeople.presenter.SettingPresenter;
import com.cydania.convenientpeople.utils.CleanDataUtils;
import com.cydania.convenientpeople.utils.SharedPreferenceUtil;
import com.cydania.convenientpeople.utils.SystemUtil;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.dialog.MyAlertDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.litepal.LitePal;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.private_layout)
    LinearLayout privateLayout;
    @BindView(R.id.feedback_layout)
    LinearLayout feedbackLayout;
    @BindView(R.id.about_us_layout)
    LinearLayout aboutUsLayout;
    @BindView(R.id.cache_text)
    TextView cacheText;
    @BindView(R.id.clear_cache_layout)
    LinearLayout clearCacheLayout;
    @BindView(R.id.login_out_btn)
    Button loginOutBtn;
    @BindView(R.id.version_layout)
    LinearLayout versionLayout;
    @BindView(R.id.version_code_tv)
    TextView versionCodeTv;
    @BindView(R.id.phone_title)
    TextView phoneTitle;
    /**
     * First UserBean row from LitePal, or null when none is stored; the display and save paths
     * check for null first.
     */
    private UserBean userBean;
    /**
     * A value of 1 makes the phone row an entry point for binding a number, and any other value
     * shows the stored number. It is -1 when the extra is absent and is set to 0 once a number
     * comes back.
     */
    private int isPhone;
    /**
     * Created once in initEventAndData and reused by every confirmation, so each use sets all of
     * its own text and buttons.
     */
    private MyAlertDialog myAlertDialog;
    /**
     * Number most recently returned from the phone-binding screen.
     */
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        ImmersionBar.with(mContext)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        // -1 is the fallback, so a missing extra takes the same branch as any value other than 1.
        isPhone = getIntent().getIntExtra("isPhone",-1);
        myTitle.setLeftView(R.drawable.ic_left_back);
        // The title's left button only closes this screen.
        myTitle.getLeftBtn().setOnClickListener(v -> finish());
        myTitle.setTitleText("设置");
        userBean = LitePal.findFirst(UserBean.class);
        //手机号码
        if(1 == this.isPhone){
            phoneTitle.setText("绑定手机");
            // Only this branch makes the phone row visible; the else branch leaves its visibility
            // as the layout defines it.
            phoneLayout.setVisibility(View.VISIBLE);
        }else{
            phoneTitle.setText("手机号");
            // If there is no user or the phone is empty, phoneTv keeps the text it has in the
            // layout.
            if(userBean != null && !TextUtils.isEmpty(userBean.getPhone())){
                phoneTv.setText(userBean.getPhone());
            }
            // Strips phoneTv's compound drawables; in this branch tapping the row does nothing,
            // because onViewClicked acts only when isPhone is 1.
            phoneTv.setCompoundDrawables(null,null,null,null);
        }
        myAlertDialog = new MyAlertDialog(this).builder();

        // 当前app 版本
        if (SystemUtil.isDebugApp(mContext)) {
            versionCodeTv.setText("Debug.V"+SystemUtil.getAppVersionName(mContext));
        } else {
            versionCodeTv.setText("V"+SystemUtil.getAppVersionName(mContext));
        }
        // Any failure while measuring the cache is swallowed, and cacheText keeps its layout text.
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize( mContext);
            cacheText.setText(totalCacheSize);
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.private_layout, R.id.feedback_layout, R.id.about_us_layout, R.id.clear_cache_layout, R.id.login_out_btn, R.id.version_layout,R.id.phone_layout})
    public void onViewClicked(View view) {
        // The ids here are the same seven that the binding class wires to this method.
        switch (view.getId()) {
            case R.id.private_layout://隐私政策
                Intent intent2 = new Intent(mContext, WebviewActivity.class);
                // The page address is the host with the privacy path appended; WebviewActivity
                // receives it and the title as extras.
                intent2.putExtra("url", MainApis.HOST + MainApis.PRIVACY_CONTACT);
                intent2.putExtra("title", "隐私政策");
                startActivity(intent2);
                break;
            case R.id.feedback_layout://反馈建议
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.about_us_layout://关于我们
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", MainApis.HOST + MainApis.ABOUT_US);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.clear_cache_layout://清除缓存
                // The shared dialog is set up again here, so this title, message and buttons
                // replace whatever the logout case set.
                myAlertDialog.setGone()
                        .setTitle("确认清除缓存吗？")
                        .setMsg("")
                        .setColorMsg(getResources().getColor(R.color.AAAAAA))
                        .setNegativeButton("取消", R.color.black, v -> {

                        }).setPositiveButton("确认", R.color.white, -1, v -> {
                    // After clearing, the cache is measured again so the row shows the new size;
                    // if either step throws, the stack trace is printed and no toast appears.
                    try {
                        CleanDataUtils.clearAllCache(mContext);
                        String totalCacheSize = CleanDataUtils.getTotalCacheSize( mContext);
                        cacheText.setText(totalCacheSize);
                        showToast("清除缓存成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }).show();
                break;
            case R.id.login_out_btn: //退出账号

                myAlertDialog.setGone()
                        .setTitle("退出确认")
                        .setMsg("确定退出此账号？")
                        .setColorMsg(getResources().getColor(R.color.AAAAAA))
                        .setNegativeButton("取消", R.color.black, v -> {

                        }).setPositiveButton("退出", R.color.white, R.drawable.confirm_red_bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清除自动登录标识
                        SharedPreferenceUtil.setAutoLogin(false);
                        //删除localdb 里的 用户数据
                        LitePal.deleteAll(UserBean.class);
                        // These flags start LoginActivity in a fresh task and clear the current
                        // one, so Back cannot return to this screen; finish() then ends this
                        // activity as well.
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                }).show();
                break;
            case R.id.version_layout://版本更新
                Beta.checkUpgrade(); //检测更新
                // Reads whatever upgrade info Bugly holds at this point and shows it, or reports
                // that the app is up to date.
                loadUpgradeInfo();
                break;
            case R.id.phone_layout:
                // Binding a number is offered only while isPhone is 1; after a successful bind it
                // becomes 0 and this branch is skipped.
                if(1 == this.isPhone){
                    Intent intent1 = new Intent(mContext, RegistrationModificationActivity.class);
                    intent1.putExtra("type",3);
                    // userBean can be null here if no user row is stored.
                    intent1.putExtra("userData",userBean);
                    // 10086 must match the request code that onActivityResult checks.
                    startActivityForResult(intent1,10086);
                }
                break;
        }
    }
    /**
     * 加载升级信息
     *
     */
    private void loadUpgradeInfo() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();

        // When Bugly holds no upgrade info, the app is treated as already up to date.
        if (upgradeInfo == null) {
            Log.e(TAG, "无升级信息");
            showToast("已经是最新版本了！");
            return;
        }

        // Builds one line per field in the form "label: value", each ending with a newline.
        StringBuilder info = new StringBuilder();
        info.append("id: ").append(upgradeInfo.id).append("\n");
        info.append("标题: ").append(upgradeInfo.title).append("\n");
        info.append("升级说明: ").append(upgradeInfo.newFeature).append("\n");
        info.append("versionCode: ").append(upgradeInfo.versionCode).append("\n");
        info.append("versionName: ").append(upgradeInfo.versionName).append("\n");
        info.append("发布时间: ").append(upgradeInfo.publishTime).append("\n");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示：");
        builder.setMessage(info);
        builder.setCancelable(true);

        // The button only closes the dialog; nothing is downloaded or installed from this screen.
        builder.setPositiveButton("确定", (dialogInterface, which) -> {
            dialogInterface.dismiss();
        });
        final AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, another request code or missing data leaves the screen unchanged.
        if(requestCode == 10086 && resultCode == RESULT_OK && data != null){
            phone = data.getStringExtra("phone");
            if(!TextUtils.isEmpty(phone)){
                phoneTitle.setText("手机号");
                phoneTv.setText(phone);
                // Setting isPhone to 0 turns the phone row into a display only, so later taps on
                // it do nothing.
                isPhone = 0;
                if(userBean != null ){
                    userBean.setPhone(phone);
                    // Saves the new number to the stored user row; when userBean is null, only the
                    // views change.
                    userBean.saveOrUpdate();
                }
                // Like the else branch in initEventAndData, this removes phoneTv's drawables once
                // a number is shown.
                phoneTv.setCompoundDrawables(null,null,null,null);
            }
        }
    }
}
