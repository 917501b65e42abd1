/*
 * Receives WeChat SDK callbacks. The intent from onCreate, and each later one from onNewIntent,
 * goes to the IWXAPI, which calls onReq or onResp. The activity finishes after either callback, or
 * at once when handleIntent returns false. An auth response is acted on only while the app's
 * WeChat-login flag is set.
 */
package com.cydania.convenientpeople.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydania.convenientpeople.utils.SharedPreferenceUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页（登录、分享）。登录授权成功时把code存入 WX_SP 并发送广播 authlogin，
 * LoginActivity 收到后用code换取用户信息。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not acted on; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The flag is cleared for every auth result, including failures and cancels, so a later
        // auth response without a new login attempt is ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && SharedPreferenceUtil.isWeChatLogin()) {
            SharedPreferenceUtil.setWeChatLogin(false);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // apply writes to disk asynchronously, but the in-memory value is visible at once,
                // so a receiver reading WX_SP after the broadcast finds the code.
                getApplicationContext().getSharedPreferences("WX_SP", Context.MODE_PRIVATE)
                        .edit().putString("code", ((SendAuth.Resp) resp).code).apply();
                sendBroadcast(new Intent("authlogin"));
            }
        }
        finish();
    }
}
