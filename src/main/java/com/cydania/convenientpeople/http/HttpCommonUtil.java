/*
 * Builds the common request parameters: identity fields from the first UserBean stored through
 * LitePal, plus the current time as a formatted timestamp.
 */
package com.cydania.convenientpeople.http;

import android.text.TextUtils;
import android.util.Log;

import com.cydania.convenientpeople.bean.UserBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.litepal.LitePal;

public class HttpCommonUtil {
    /**
     * Reassigned to a fresh HashMap on every call, so a map returned earlier is not changed by a
     * later call.
     */
    private static Map<String, String> map;

    public static Map<String, String> getCommonParts() {
        UserBean user = LitePal.findFirst(UserBean.class);
        map = new HashMap<>();
        // With no stored user the map holds only the timestamp.
        if(user != null){
            // 用户编号
            map.put("userNid", user.getNid());
            // 客户类型
            if(!TextUtils.isEmpty(user.getCustomerType())){
                map.put("customerType", user.getCustomerType());
            }
            // Unlike customerType, businessNid and token are put without an emptiness check.
            map.put("businessNid", user.getBusinessNid());
            // Token
            map.put("token", user.getToken());
        }

        // 指定格式化格式，24小时，精确到秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Two calls within the same second produce equal timestamps.
        map.put("timestamp", sdf.format(new Date()));

        // only the parameter names are logged, the token stays out of the log
        Log.i("HttpCommonUtil", "getCommonParts: " + map.keySet().toString());

        return map;
    }
}
