/*
 * Keeps login state in one private preferences file, "my_sp", opened through the application
 * instance on each call. It holds the user name, the password, an auto-login flag and a
 * WeChat-login flag. Getters return "" or false when a key is absent. Setters write with apply,
 * which updates memory at once and saves to disk in the background.
 */
package com.cydania.convenientpeople.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydania.convenientpeople.MyApplication;

/**
 * 本地保存的登录信息：账号、密码、自动登录和微信登录标识
 */
public class SharedPreferenceUtil {

    private static final String SHAREDPREFERENCES_NAME = "my_sp";

    private static final String USER_NAME = "user_name";
    private static final String PWD = "pwd";
    private static final String AUTO_LOGIN = "auto_login";
    private static final String WECHAT_LOGIN = "wechat_login";

    /**
     * Fetched again on every call; getSharedPreferences returns a cached instance per file name,
     * so repeated lookups stay cheap.
     */
    private static SharedPreferences getAppSp() {
        return MyApplication.getInstance().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getUserName() {
        return getAppSp().getString(USER_NAME, "");
    }

    public static void setUserName(String userName) {
        getAppSp().edit().putString(USER_NAME, userName).apply();
    }

    public static String getPwd() {
        return getAppSp().getString(PWD, "");
    }

    public static void setPwd(String pwd) {
        getAppSp().edit().putString(PWD, pwd).apply();
    }

    public static boolean isAutoLogin() {
        return getAppSp().getBoolean(AUTO_LOGIN, false);
    }

    public static void setAutoLogin(boolean autoLogin) {
        getAppSp().edit().putBoolean(AUTO_LOGIN, autoLogin).apply();
    }

    public static boolean isWeChatLogin() {
        return getAppSp().getBoolean(WECHAT_LOGIN, false);
    }

    public static void setWeChatLogin(boolean weChatLogin) {
        getAppSp().edit().putBoolean(WECHAT_LOGIN, weChatLogin).apply();
    }

}
