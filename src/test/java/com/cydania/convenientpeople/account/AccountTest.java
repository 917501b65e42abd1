/*
 * Drives the account screens end to end and checks each outcome by the top activity's class, the
 * latest toast, the UserBean row in LitePal and the values in SharedPreferenceUtil. Shared helpers
 * build the common paths: toLogin reaches the login screen from a first start, smsCode fills a
 * phone and the code that BackendServer reports for it, and weChatAnswers and weChatLogin deliver
 * a SendAuth reply to WXEntryActivity. WeChat replies finish off the main thread, so await settles
 * repeatedly until the expected screen is on top. Some tests prepare an account with
 * AppDriver.register or AppDriver.loggedIn before launching, so only the flow under test goes
 * through the screens.
 */
package com.cydania.convenientpeople.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.cydania.convenientpeople.AppDriver;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.server.BackendServer;
import com.cydania.convenientpeople.ui.activity.LoginActivity;
import com.cydania.convenientpeople.ui.activity.MainActivity;
import com.cydania.convenientpeople.ui.activity.RegistrationModificationActivity;
import com.cydania.convenientpeople.ui.activity.SettingActivity;
import com.cydania.convenientpeople.utils.SharedPreferenceUtil;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** From the first start to the login screen. */
    private static AppDriver toLogin() {
        // The order matters: "同意" first, then two swipes through the pager, then the "身边服务，随时联系"
        // text. If that path no longer ends on LoginActivity, the assertion below fails here
        // rather than deep inside a test.
        AppDriver app = AppDriver.launch().tap("同意").swipe().swipe().tap("身边服务，随时联系");
        assertEquals(LoginActivity.class, app.current().getClass());
        return app;
    }

    /** Settles until the given screen is on top (the WeChat calls run on their own thread). */
    private static AppDriver await(AppDriver app, Class<? extends Activity> screen) {
        // There are at most 40 settle rounds, and the loop stops as soon as the top activity
        // matches. A flow that never arrives therefore fails at the assertion below instead of
        // looping forever.
        for (int i = 0; i < 40 && app.current().getClass() != screen; i++) app.settle();
        // The visible texts are the failure message, so a stuck flow reports which screen it
        // stopped on.
        assertEquals(app.texts().toString(), screen, app.current().getClass());
        return app;
    }

    private static String toast() {
        // Only the most recent toast is returned. A check made after two toasts sees only the
        // second one.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Phone, 获取验证码, the code sent by SMS. */
    private static AppDriver smsCode(AppDriver app, String phone) {
        // Tapping code_tv is what requests the code, so it must come before lastSmsCode reads the
        // code sent to that phone.
        app.type(R.id.phone_edit, phone).tap(R.id.code_tv);
        return app.type(R.id.code_edit, BackendServer.lastSmsCode(phone));
    }

    @Test
    public void registerWithSmsCode() {
        String phone = AppDriver.newPhone();
        AppDriver app = toLogin().tap("注册账号");
        assertTrue(app.texts().contains("立即注册"));
        // substring(1) drops the first digit, so the number is one digit short. The screen rejects
        // it with a toast before any code is sent.
        app.type(R.id.phone_edit, phone.substring(1)).tap(R.id.code_tv);
        assertEquals("请合法的手机号", toast());
        app.type(R.id.phone_edit, phone).tap(R.id.code_tv);
        assertTrue(toast(), toast().startsWith("验证码已发送"));
        // Once a code is sent, the code button's label becomes a countdown ending in "s后重新获取".
        assertTrue(((TextView) app.byId(R.id.code_tv)).getText().toString().endsWith("s后重新获取"));
        // A password is filled in but the code field is still empty, so 注册 is refused with
        // "请输入验证码".
        app.type(R.id.password_edit, "secret1").tap("注册");
        assertEquals("请输入验证码", toast());
        app.type(R.id.code_edit, BackendServer.lastSmsCode(phone)).tap("注册");
        // the privacy agreement is not ticked yet: nothing is registered
        assertEquals("请阅读并同意《便民平台隐私政策》", toast());
        // The screen stays open because the agreement box was not ticked, even though the phone,
        // code and password were all valid.
        assertEquals(RegistrationModificationActivity.class, app.current().getClass());
        // Ticking check_box is the last missing precondition. Registration then succeeds and
        // returns to LoginActivity.
        app.tap(R.id.check_box).tap("注册");
        assertEquals("注册成功", toast());
        assertEquals(LoginActivity.class, app.current().getClass());
        // Logging in with the new credentials proves the account was created.
        app.type(R.id.account_edit, phone).type(R.id.password_edit, "secret1").tap("登录");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void logInWithPhoneAndPassword() {
        String phone = AppDriver.newPhone();
        // The account is registered before launch, so this test covers only the login form's
        // checks.
        AppDriver.register(phone, "secret1");
        // The form validates in a fixed order: empty phone, then empty password, then a wrong
        // password. Each gives its own toast and keeps LoginActivity on top.
        AppDriver app = toLogin().tap("登录");
        assertEquals("请输入手机号", toast());
        app.type(R.id.account_edit, phone).tap("登录");
        assertEquals("请输入密码", toast());
        app.type(R.id.password_edit, "wrong").tap("登录");
        assertEquals("账号或密码错误", toast());
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type(R.id.password_edit, "secret1").tap("登录");
        assertEquals(MainActivity.class, app.current().getClass());
        // After a successful login, the phone is stored in the UserBean row, and the user name and
        // password in SharedPreferenceUtil. autoLoginUntilLogOut depends on these stored values.
        assertEquals(phone, LitePal.findFirst(UserBean.class).getPhone());
        assertEquals(phone, SharedPreferenceUtil.getUserName());
        assertEquals("secret1", SharedPreferenceUtil.getPwd());
    }

    @Test
    public void resetForgottenPassword() {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, "secret1");
        AppDriver app = toLogin().tap("忘记密码");
        // The two new passwords differ on purpose. The mismatch is reported as an error on
        // again_password_edit, not as a toast.
        smsCode(app, phone).type(R.id.password_edit, "secret2").type(R.id.again_password_edit, "secret3").tap("确认修改");
        assertEquals("两次输入的密码不一致", ((EditText) app.byId(R.id.again_password_edit)).getError().toString());
        app.type(R.id.again_password_edit, "secret2").tap("确认修改");
        assertEquals("密码修改成功", toast());
        // The old password now fails and the new one works, so the reset changed the stored
        // password.
        app.type(R.id.account_edit, phone).type(R.id.password_edit, "secret1").tap("登录");
        assertEquals("账号或密码错误", toast());
        app.type(R.id.password_edit, "secret2").tap("登录");
        assertEquals(MainActivity.class, app.current().getClass());
    }


    /**
     * From the login screen: WeChat gets installed, 微信登录 is tapped, and WeChat answers the SendAuth request
     * by starting the app's WXEntryActivity, in WeChat's message format.
     */
    private static AppDriver weChatAnswers(AppDriver app, String code, int errCode) {
        // WeChat must be installed before the tap. Without it, the tap only toasts "该手机未安装微信应用",
        // as weChatLoginThenBindPhone checks first.
        AppDriver.installWeChat();
        app.tap(R.id.wechat_login);
        // The tap itself sets the WeChat-login flag before any reply arrives.
        // weChatDeniedStaysOnLogin checks that a refusal clears it.
        assertTrue(SharedPreferenceUtil.isWeChatLogin());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        resp.state = "wx_login_duzun";
        return app.answerFromWeChat(WXEntryActivity.class, resp);
    }

    /** A new WeChat user: the sign-in ends on the bind-phone screen. */
    private static AppDriver weChatLogin(AppDriver app, String code) {
        // errCode 0 is WeChat's success code. For an account with no phone, the sign-in ends on
        // RegistrationModificationActivity to bind one.
        return await(weChatAnswers(app, code, 0), RegistrationModificationActivity.class);
    }

    @Test
    public void weChatLoginThenBindPhone() {
        AppDriver app = toLogin().tap(R.id.wechat_login);
        assertEquals("该手机未安装微信应用", toast());
        String phone = AppDriver.newPhone();
        // The auth code is "c" plus a fresh phone, so every run is a new WeChat user. The later
        // WxAuthorization check uses openId "wx" followed by this same code.
        weChatLogin(app, "c" + phone);
        assertTrue(app.texts().contains("绑定手机"));
        smsCode(app, phone).tap("确定");
        await(app, MainActivity.class);
        assertTrue(ShadowToast.showedToast("绑定成功"));
        // The default name is "微信用户" plus the phone from index 7 on. For an 11-digit phone such as
        // 13800001234, that gives "微信用户1234".
        assertEquals("微信用户" + phone.substring(7), LitePal.findFirst(UserBean.class).getName());
        app.tap(R.id.rb_mine).tap(R.id.setting_layout);
        assertTrue(app.texts().toString(), app.texts().contains(phone));
        // After binding, authorizing with this user's openId answers resultCode 0.
        assertTrue(AppDriver.post("LoginApi/WxAuthorization", "openId", "wxc" + phone).contains("\"resultCode\":0"));

        // log out, a second WeChat user signs in and backs out of binding: one bind screen only
        app.tap("退出账号").tap("退出");
        // The second user backs out with the title's left button. The await then requires
        // MainActivity directly, so a second bind screen left underneath would make it fail.
        weChatLogin(app, "c" + AppDriver.newPhone());
        app.click(((MyTitleView) app.byId(R.id.my_title)).getLeftBtn());
        await(app, MainActivity.class);
    }

    @Test
    public void weChatDeniedStaysOnLogin() {
        // errCode -4 is WeChat's auth-denied code, sent with an empty auth code.
        AppDriver app = weChatAnswers(toLogin(), "", -4);
        // Eight settle rounds give the off-thread reply time to act. The login screen must still
        // be on top afterwards.
        for (int i = 0; i < 8; i++) app.settle();
        assertEquals(LoginActivity.class, app.current().getClass());
        // A refused sign-in saves no UserBean row and clears the WeChat-login flag set by the tap.
        assertEquals(null, LitePal.findFirst(UserBean.class));
        assertTrue(!SharedPreferenceUtil.isWeChatLogin());
    }

    @Test
    public void bindPhoneFromSettings() {
        // The user leaves the bind screen through the title's back button. The account therefore
        // reaches settings with no phone, and settings offers "绑定手机".
        AppDriver app = weChatLogin(toLogin(), "c" + AppDriver.newPhone());
        app.click(((MyTitleView) app.byId(R.id.my_title)).getLeftBtn());
        await(app, MainActivity.class).tap(R.id.rb_mine).tap(R.id.setting_layout);
        assertTrue(app.texts().toString(), app.texts().contains("绑定手机"));
        String phone = AppDriver.newPhone();
        app.tap(R.id.phone_layout);
        smsCode(app, phone).tap("确定");
        // Binding from settings returns to SettingActivity, which now lists the new phone.
        assertEquals(SettingActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains(phone));
        assertEquals(phone, LitePal.findFirst(UserBean.class).getPhone());
    }

    @Test
    public void autoLoginUntilLogOut() {
        // A stored login makes the next launch open MainActivity directly. The user name is read
        // first so the login screen's prefill can be checked after logout.
        AppDriver.loggedIn();
        String phone = SharedPreferenceUtil.getUserName();
        AppDriver app = AppDriver.launch();
        assertEquals(MainActivity.class, app.current().getClass());
        // Each of the five tab labels is looked up by its text.
        for (String tab : new String[]{"首页", "商务", "发布", "便民", "我的"}) app.byText(tab);
        app.tap(R.id.rb_mine).tap(R.id.setting_layout).tap("退出账号");
        assertTrue(app.texts().contains("确定退出此账号？"));
        app.tap("退出");
        assertEquals(LoginActivity.class, app.current().getClass());
        // Logging out deletes the UserBean row.
        assertEquals(null, LitePal.findFirst(UserBean.class));
        // back leaves the app: the screens under the login screen ended with 退出
        app.back();
        assertEquals(LoginActivity.class, app.current().getClass());
        assertTrue(app.current().isFinishing());
        // After leaving the app, a relaunch opens the login screen. The account field is prefilled
        // with the user name that logout left in SharedPreferenceUtil.
        app = AppDriver.launch();
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals(phone, ((EditText) app.byId(R.id.account_edit)).getText().toString());
    }

    @Test
    public void expiredSessionGoesBackToLogin() {
        AppDriver app = AppDriver.loggedIn();
        UserBean user = LitePal.findFirst(UserBean.class);
        // The stored token is replaced with one the server will reject. The next request, made by
        // opening the 我的 tab, must send the app back to login and delete the user row.
        user.setToken("expired");
        user.saveOrUpdate();
        await(app.tap(R.id.rb_mine), LoginActivity.class);
        assertEquals(null, LitePal.findFirst(UserBean.class));
    }
}
