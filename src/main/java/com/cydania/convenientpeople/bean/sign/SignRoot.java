/*
 * Wraps the check-in records: a msg string, a count kept as a String and a list of SignData
 * entries. count has no setter, and data may be null until set.
 */
package com.cydania.convenientpeople.bean.sign;

import java.util.List;

/**
 * 签到记录
 */
public class SignRoot {

    private String msg;
    private String count;
    private List<SignData> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCount() {
        return count;
    }

    public List<SignData> getData() {
        return data;
    }

    public void setData(List<SignData> data) {
        this.data = data;
    }

}
