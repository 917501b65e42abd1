/*
 * Converts a "yyyy-MM-dd" date string into epoch seconds as text, parsed in the device's default
 * time zone, and returns "" when parsing fails.
 */
package com.cydania.convenientpeople.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * "yyyy-MM-dd"日期转时间戳（秒），解析失败返回""
     */
    public static String getTimestampYMD(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

}
