/*
 * Holds the payment fields the server returns for both payment paths. Only getters exist, so
 * values are set directly on the fields.
 */
package com.cydania.convenientpeople.payUtils;

/**
 * APIPay/OrderPayment 的返回：支付宝下单和微信 PayReq 所需的字段
 */
public class PayData {
    private String appid;
    //支付宝：RSA 私钥
    private String priv_alipay;
    //支付宝订单：金额、标题、异步通知地址
    private String total_amount;
    private String subject;
    private String notify_url;
    //微信：商户号、预支付交易会话 id、随机串、时间戳、签名
    private String mch_id;
    private String order_id;
    private String nonce_str;
    private String timeStamp;
    private String sign;
    //交易流水号，支付成功后查询支付状态用，也是支付宝订单号
    private String transaction_id;

    /**
     * Used as app_id when the payment order map is built.
     */
    public String getAppid() {
        return appid;
    }

    /**
     * Its length decides between RSA2 and RSA in OrderInfoUtil2_0.buildOrderParamMap.
     */
    public String getPriv_alipay() {
        return priv_alipay;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getSubject() {
        return subject;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getTransaction_id() {
        // Also written into biz_content as out_trade_no.
        return transaction_id;
    }
}
