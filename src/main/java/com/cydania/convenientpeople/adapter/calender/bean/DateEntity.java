/*
 * A plain holder; isToday stays false for the blank leading cells.
 */
package com.cydania.convenientpeople.adapter.calender.bean;

/**
 * 签到日历的一格：date 为 "yyyy-MM-dd"，day 为几号，月初补齐的空格两者都为空串
 */
public class DateEntity {
    public String date;
    public String day;
    public boolean isToday;
}
