/*
 * Holds the personal-centre data: avatar, name, birthday and gender, plus counters and flags. Only
 * headImg and name have setters, and the rest are read-only here. The int fields read 0 when
 * absent, so an unset isPhone or isAudit is never 1, and a missing msgCount or auditCount shows as
 * zero.
 */
package com.cydania.convenientpeople.bean.mine;

/**
 * 个人中心：isPhone为1表示未绑定手机，isAudit为1表示有审核权限
 */
public class MineData {

    private String headImg;
    private String name;
    private String birthday;
    private int gender;
    private int isPhone;
    private int msgCount;
    private int isAudit;
    private int auditCount;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public int getIsPhone() {
        return isPhone;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public int getAuditCount() {
        return auditCount;
    }

}
