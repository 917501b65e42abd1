/*
 * Shows a short toast using the application context and skips null or empty messages, so callers
 * can pass unchecked text.
 */
package com.cydania.convenientpeople.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.cydania.convenientpeople.MyApplication;

public class ToastUtil {

    /**
     * 短时间显示Toast，空文字不显示
     */
    public static void shortShow(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

}
