/*
 * Reads device and app state: whether the active network is connected, whether the app is flagged
 * debuggable, and the app's version name from the package manager.
 */
package com.cydania.convenientpeople.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydania.convenientpeople.MyApplication;

public class SystemUtil {

    /**
     * 检查是否有可用网络
     */
    public static boolean isNetworkConnected() {
        // Uses the application instance, so callers need no context of their own.
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network the info is null, which is reported as false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 判断当前应用是否是debug状态
     */
    public static boolean isDebugApp(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Tests the debuggable bit of the installed application's flags.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 获取当前app的版本名
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns "" if the package lookup fails.
            return "";
        }
    }

}
