/*
 * Builds and signs an order string for the payment SDK. buildOrderParamMap collects the fields,
 * buildOrderParam turns them into a URL-encoded query string, and getSign signs the same pairs
 * unencoded. Both string builders sort keys alphabetically, so the output does not depend on
 * HashMap order. getSign picks its algorithm only from its rsa2 flag, independent of the sign_type
 * entry in the map.
 */
package com.cydania.convenientpeople.payUtils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝 APP 支付的订单串：参数表、参数串和 RSA/RSA2 签名
 */
public class OrderInfoUtil2_0 {

    /**
     * 由服务端下发的 PayData 构造订单参数
     */
    public static Map<String, String> buildOrderParamMap(PayData data) {
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("app_id", data.getAppid());
        // biz_content is a JSON string built by concatenation. PayData values are inserted as they
        // are, and the transaction id becomes out_trade_no.
        keyValues.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\","
                + "\"total_amount\":\"" + data.getTotal_amount() + "\",\"subject\":\"" + data.getSubject() + "\","
                + "\"out_trade_no\":\"" + data.getTransaction_id() + "\"}");
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        // A non-empty private key selects RSA2, and an empty one falls back to RSA; the value must
        // not be null.
        keyValues.put("sign_type", data.getPriv_alipay().length() > 0 ? "RSA2" : "RSA");
        // Uses the device's default time zone and locale at the moment of building.
        keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        keyValues.put("version", "1.0");
        // notify_url is optional and is left out when null.
        if (data.getNotify_url() != null) {
            keyValues.put("notify_url", data.getNotify_url());
        }
        return keyValues;
    }

    /**
     * 参数串：key=URL 编码后的 value，以 & 连接
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (String key : sortedKeys(map)) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Keys are written raw and values URL-encoded, so {b="x y", a="1"} becomes a=1&b=x+y.
            sb.append(key).append("=").append(encode(map.get(key)));
        }
        return sb.toString();
    }

    /**
     * 对按 key 排序、未编码的参数串签名，返回 "sign=URL 编码后的签名"
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        StringBuilder content = new StringBuilder();
        for (String key : sortedKeys(map)) {
            if (content.length() > 0) {
                content.append("&");
            }
            // The same sorted pairs without encoding: the example above signs a=1&b=x y.
            content.append(key).append("=").append(map.get(key));
        }
        // The Base64 signature is URL-encoded because it can contain +, / and =.
        return "sign=" + encode(sign(content.toString(), rsaKey, rsa2));
    }

    private static List<String> sortedKeys(Map<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        return keys;
    }

    private static String sign(String content, String privateKey, boolean rsa2) {
        try {
            // The key must be Base64 of a PKCS#8 RSA private key.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            // rsa2 selects SHA-256; otherwise SHA-1 is used.
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, with no line breaks inside the signed
            // query.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged and yields an empty string, so getSign then returns just
            // sign=.
            return "";
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this fallback, which returns the raw value, is not
            // reached in practice.
            return value;
        }
    }
}
