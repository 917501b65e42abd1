/*
 * Logs a user in either with an account and password or through WeChat OAuth, and routes the
 * outcome to MainActivity or to phone binding. A password login checks the fields, shows a
 * progress dialog and calls the presenter, which answers through getLogin or onError. A WeChat
 * login sends an auth request; when a broadcast with action "authlogin" arrives, getAccessToken
 * reads a stored code from the WX_SP preferences, trades it for tokens, then fetches the profile
 * and hands it to the presenter. If the presenter asks for a phone number through toBindPhone,
 * RegistrationModificationActivity runs for result 10086 and its returned user is fed back into
 * getLogin.
 */
package com.cydania.convenientpeople.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cydania.convenientpeople.MyApplication;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.bean.WeChatRoot;
import com.cydania.convenientpeople.contact.LoginContract;
import com.cydania.convenientpeople.http.MainApis;
import com.cydania.convenientpeople.presenter.LoginPresenter;
import com.cydania.convenientpeople.utils.HttpCallBackListener;
import com.cydania.convenientpeople.utils.HttpUtil;
import com.cydania.convenientpeople.utils.SharedPreferenceUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As LoginContract.View, it receives presenter results through getLogin, toBindPhone and onError.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.account_edit)
    EditText accountEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.register_account)
    TextView registerAccount;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.wechat_login)
    ImageView weChatLogin;

    /**
     * Registered in onCreate and unregistered in onDestroy, it is the only trigger for the token
     * exchange chain.
     */
    private WeChatLoginReceiveBroadCast weChatLoginReceiveBroadCast;
    /**
     * Created on the first WeChat auth and reused for later requests from this activity.
     */
    private IWXAPI api;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(weChatLoginReceiveBroadCast);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN, the window pans instead of resizing, which keeps the focused field
        // visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        weChatLoginReceiveBroadCast = new WeChatLoginReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("authlogin");
        // The receiver listens for the whole life of the activity, not just while it is in the
        // foreground.
        registerReceiver(weChatLoginReceiveBroadCast, filter);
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
        // Each saved value fills its field on its own, so a saved password is filled even when no
        // user name is saved. Setting the selection to the text length puts the cursor at the end.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getUserName())) {
            accountEdit.setText(SharedPreferenceUtil.getUserName());
            accountEdit.setSelection(accountEdit.getText().length());
        }  if (!TextUtils.isEmpty(SharedPreferenceUtil.getPwd())) {
            passwordEdit.setText(SharedPreferenceUtil.getPwd());
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
    }

    @OnClick({R.id.login_btn, R.id.register_account, R.id.forget_password, R.id.wechat_login})
    public void onViewClicked(View view) {
        // Both fields are read for every click, but only the login case uses them.
        String account = accountEdit.getText().toString();
        String pwd = passwordEdit.getText().toString();
        switch (view.getId()) {
            case R.id.wechat_login:
                if (isWxAppInstalled(mContext)) {
                    // The WeChat-login preference flag is set before the auth request is sent.
                    SharedPreferenceUtil.setWeChatLogin(true);
                    weChatAuth();
                } else {
                    showToast("该手机未安装微信应用");
                }
                break;
            case R.id.login_btn:
                login(account, pwd);
                break;
            case R.id.register_account:
                // The type extra picks the flow in RegistrationModificationActivity: 0 comes from
                // the register link, 1 from the forgot-password link and 3 from toBindPhone.
                Intent intent = new Intent(mContext, RegistrationModificationActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.forget_password:
                intent = new Intent(mContext, RegistrationModificationActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    private void weChatAuth() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", true);
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for profile access, which the later sns/userinfo call
        // needs. WeChat returns the state value unchanged with its response.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_duzun";
        // sendReq only hands the request to WeChat. This method returns before the user
        // authorizes, and the flow continues only when the "authlogin" broadcast arrives.
        api.sendReq(req);
    }

    private void login(String account, String pwd) {
        // TextUtils.isEmpty checks only for null or zero length, so a value of spaces passes both
        // checks.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        // The dialog stays up until getLogin or onError dismisses it.
        showDialog("正在登录...");
        mPresenter.Login(account, pwd);
    }

    @Override
    public void getLogin(UserBean bean, String msg) {
        // Any message is shown before the bean is checked, so a null bean with a message shows two
        // toasts, the message and then the failure text.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        disMissDialog();
        if (bean != null) {
            // The credentials saved are whatever the edit fields hold now, including after WeChat
            // or phone-binding logins that never used those fields.
            SharedPreferenceUtil.setUserName(accountEdit.getText().toString());
            SharedPreferenceUtil.setPwd(passwordEdit.getText().toString());
            SharedPreferenceUtil.setAutoLogin(true);
            // Stores the user bean through its own saveOrUpdate before the app switches to
            // MainActivity.
            bean.saveOrUpdate();
            startActivity(new Intent(mContext, MainActivity.class));
            // Removes this activity from the application's tracked list and finishes it, so going
            // back from MainActivity does not return here.
            MyApplication.getInstance().removeActivity(mContext);
            mContext.finish();
        } else {
            showToast("登陆失败");
        }
    }

    @Override
    public void toBindPhone(UserBean bean) {
        Intent intent=new Intent(mContext,RegistrationModificationActivity.class);
        intent.putExtra("type",3);
        intent.putExtra("userData",bean);
        // Request code 10086 is matched in onActivityResult, and "userData" carries the
        // presenter's bean into the binding screen.
        startActivityForResult(intent,10086);
    }

    @Override
    public void onError(String msg) {
        // Runs the base handling first, then shows any message and closes the progress dialog.
        super.onError(msg);
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        disMissDialog();
    }

    public void getAccessToken() {
        String code;
        // If no code is stored, the default empty string still goes into the token request.
        SharedPreferences WxSpPreferences = getApplicationContext().getSharedPreferences("WX_SP", Context.MODE_PRIVATE);
        code = WxSpPreferences.getString("code", "");
        final SharedPreferences.Editor WxSpEditor = WxSpPreferences.edit();
        Log.d(TAG, "-----获取到的code----");
        /*
         * 以下为获取access_token的URL
         */
        final String url_token = MainApis.WX_HOST + "sns/oauth2/access_token?appid=" + "WX_APP_ID_PLACEHOLDER" + "&secret=" + "WX_APP_SECRET_PLACEHOLDER" + "&code=" + code + "&grant_type=authorization_code";
        Log.d(TAG, "--------即将获取到的access_token的地址--------");
        // getString throws JSONException when a key is missing, for example in a response without
        // "access_token". The catch only prints the trace, so the chain stops without calling
        // getPersonMessage.
        HttpUtil.sendHttpRequest(url_token, new HttpCallBackListener() {
            @Override
            public void onFinish(String response) {
                String access_token;
                String refresh_token;
                String openid;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d(TAG, "-----获取到的json数据1-----");
                    access_token = jsonObject.getString("access_token");
                    Log.d(TAG, "--------获取到的access_token的地址--------");
                    openid = jsonObject.getString("openid");
                    refresh_token = jsonObject.getString("refresh_token");
                    // Each token is stored only when it is non-empty, and the profile is fetched
                    // only when openid is non-empty. apply() writes the preferences
                    // asynchronously.
                    if (!access_token.equals("")) {
                        WxSpEditor.putString("access_token", access_token);
                        WxSpEditor.apply();
                    }
                    if (!refresh_token.equals("")) {
                        WxSpEditor.putString("refresh_token", refresh_token);
                        WxSpEditor.apply();
                    }
                    if (!openid.equals("")) {
                        WxSpEditor.putString("wxopenid", openid);
                        WxSpEditor.apply();
                        getPersonMessage(access_token, openid);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Exception e) {
                // On a failed request, the progress dialog is closed and a toast reports it.
                disMissDialog();
                Toast.makeText(mContext, "通过code获取数据没有成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getPersonMessage(String access_token, String openid){
        final String getMsgUrl = MainApis.WX_HOST + "sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        HttpUtil.sendHttpRequest(getMsgUrl, new HttpCallBackListener() {
            @Override
            public void onFinish(String response) {
                // fastjson maps the profile JSON onto WeChatRoot, and the presenter is called only
                // when parsing yields an object.
                WeChatRoot weChatRoot = JSON.parseObject(response,WeChatRoot.class);
                if (weChatRoot!=null){
                    // runOnUiThread runs the dialog call at once on the UI thread and otherwise
                    // posts it there.
                    runOnUiThread(() -> showDialog("登录中..."));
                    // The presenter's answer returns through getLogin or toBindPhone, just like a
                    // password login.
                    mPresenter.WxAuthorization(weChatRoot.getOpenid(),weChatRoot.getUnionid(),
                            weChatRoot.getNickname(),weChatRoot.getSex(),weChatRoot.getHeadimgurl());
                }
            }
            @Override
            public void onError(Exception e) {
                Toast.makeText(mContext, "通过openid获取数据没有成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    class WeChatLoginReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's extras are ignored, because the authorization code is read from
            // preferences instead.
            getAccessToken();
        }
    }

    /**
     * Each call creates its own API instance and registers the app id before asking whether WeChat
     * is installed, so it works without an activity instance.
     */
    public static boolean isWxAppInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context,null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        return api.isWXAppInstalled();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful phone-binding result is handled. The user comes back under "data" and
        // the phone number under "phone", then getLogin runs its success path with a fixed
        // message.
        if (requestCode==10086&&resultCode==RESULT_OK&&data!=null){
            UserBean userBean= (UserBean) data.getSerializableExtra("data");
            userBean.setPhone(data.getStringExtra("phone"));
            getLogin(userBean,"登录成功");
        }
    }
}
