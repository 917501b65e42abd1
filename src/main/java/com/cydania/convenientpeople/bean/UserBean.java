/*
 * Holds the logged-in user's identity and session values. Extending LitePalSupport gives it save
 * and lets LitePal store and query it as a table row. Being Serializable lets it be passed through
 * a Bundle.
 */
package com.cydania.convenientpeople.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 登录用户，保存在本地数据库（LitePal），请求的公共参数从这里读取
 */
public class UserBean extends LitePalSupport implements Serializable {

    private String nid;
    private String token;
    private String businessNid;
    /**
     * customerType has a getter but no setter, so the code here cannot change it after the object
     * is filled.
     */
    private String customerType;
    private String name;
    private String phone;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBusinessNid() {
        return businessNid;
    }

    public void setBusinessNid(String businessNid) {
        this.businessNid = businessNid;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
