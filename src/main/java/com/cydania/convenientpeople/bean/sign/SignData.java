/*
 * Wraps a single createTime string, which stays null until its setter is called.
 */
package com.cydania.convenientpeople.bean.sign;

public class SignData {
    private String createTime;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

}
