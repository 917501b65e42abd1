/*
 * Holds personal verification details: name, phone, ID number, front and back ID-card strings and
 * a profile text. Only name, phone and profile have setters; idNumber, idCardFront and idCradBack
 * are read-only from Java code here and stay null unless filled directly.
 */
package com.cydania.convenientpeople.bean.renZheng;

/**
 * 个人认证资料
 */
public class CertificationData {

    private String name;
    private String phone;
    private String idNumber;
    private String idCardFront;
    private String idCradBack;
    private String profile;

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

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCradBack() {
        return idCradBack;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

}
