/*
 * Builds the day cells for a calendar month and converts between date strings and timestamps in
 * seconds, all with the China locale. getMonth stores the cell index of the day it was given in a
 * static field, and getSelectPosition returns it. Callers must read it after getMonth and before
 * the next getMonth call replaces it. A date that fails to parse leaves the Calendar at the
 * current time, so getMonth and getSomeMonthDay then work from today.
 */
package com.cydania.convenientpeople.adapter.calender.utils;

import android.text.TextUtils;

import com.cydania.convenientpeople.adapter.calender.bean.DateEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 签到日历的日期工具
 */
public class DataUtils {
    private static final String YMD = "yyyy-MM-dd";
    /**
     * 最近一次 getMonth 中基准日所在的格子序号
     */
    private static int selectPosition;

    public static String getCurrDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * date 所在月的格子：先按 1 号是星期几补空格（周日在第一列），再是每一天
     */
    public static List<DateEntity> getMonth(String date) {
        List<DateEntity> list = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat(YMD, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int anchorDay = calendar.get(Calendar.DAY_OF_MONTH);
        String today = getCurrDate(YMD);

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar numbers Sunday as 1, so blank is the count of leading empty cells: a month
        // starting on Wednesday (4) gets 3 blanks.
        int blank = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blank; i++) {
            DateEntity entity = new DateEntity();
            entity.date = "";
            entity.day = "";
            list.add(entity);
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, i);
            DateEntity entity = new DateEntity();
            entity.date = sdf.format(calendar.getTime());
            entity.day = String.valueOf(i);
            entity.isToday = today.equals(entity.date);
            list.add(entity);
        }
        // This is the anchor day's index in the list; with 3 blanks and an anchor on the 15th it
        // is 3 + 15 - 1 = 17.
        selectPosition = blank + anchorDay - 1;
        return list;
    }

    public static int getSelectPosition() {
        return selectPosition;
    }

    /**
     * date 前后 monthOffset 个月的同一天（该月没有这一天时取月末），格式 "yyyy-MM-dd"
     */
    public static String getSomeMonthDay(String date, int monthOffset) {
        SimpleDateFormat sdf = new SimpleDateFormat(YMD, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adding months keeps the day of month but clamps it to the target month's length, so the
        // 31st moved into a 30-day month becomes the 30th.
        calendar.add(Calendar.MONTH, monthOffset);
        return sdf.format(calendar.getTime());
    }

    /**
     * 秒级时间戳转为 format 格式的日期，时间戳为空时返回 ""
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        // Seconds are multiplied by 1000 because Date takes milliseconds; a non-numeric string
        // throws NumberFormatException, which is not caught here.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * format 格式的日期转为秒级时间戳，解析失败返回 ""
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            return String.valueOf(new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }
}
