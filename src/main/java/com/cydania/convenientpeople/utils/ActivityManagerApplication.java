/*
 * Keeps activities in a static name-to-activity map so another screen can finish one by name.
 * Registering a second activity under the same name replaces the first.
 */
package com.cydania.convenientpeople.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称记录需要在别处关闭的Activity
 */
public class ActivityManagerApplication {

    private static Map<String, Activity> destoryMap = new HashMap<>();

    /**
     * 添加到销毁队列
     */
    public static void addDestoryActivity(Activity activity, String activityName) {
        destoryMap.put(activityName, activity);
    }

    /**
     * 销毁指定Activity
     */
    public static void destoryActivity(String activityName) {
        // An unknown name does nothing.
        Activity activity = destoryMap.remove(activityName);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

}
