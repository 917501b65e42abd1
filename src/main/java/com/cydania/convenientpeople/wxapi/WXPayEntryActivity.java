/*
 * Overrides only onResp, so it reuses its parent's intent handling, while its own onResp ignores
 * auth responses. A successful pay response starts an asynchronous order-state request keyed by
 * the response's extData. A failed payment shows a toast, and any other response type finishes the
 * activity at once.
 */
package com.cydania.convenientpeople.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.cydania.convenientpeople.MyApplication;
import com.cydania.convenientpeople.ui.activity.PayResultActivity;
import com.cydania.convenientpeople.utils.RxUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * 微信支付结果页，收到微信回调的方式同 WXEntryActivity。支付成功后向服务端查询订单（PaymentState），
 * 已支付进入PayResultActivity（它会关闭填写页），否则提示后回到填写页。
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                MyApplication.getAppComponent().retrofitHelper().PaymentState(((PayResp) resp).extData)
                        .compose(RxUtil.compose())
                        .subscribe(response -> {
                            // A resultCode of 0 counts as paid; any other code shows the server's
                            // message.
                            if (response.getResultCode() == 0) {
                                startActivity(new Intent(this, PayResultActivity.class));
                            } else {
                                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            finish();
                        }, throwable -> finish());
                // Returns early so the activity stays open until the order-state request answers.
                // Every outcome, including an error, then finishes it.
                return;
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
