/*
 * Holds a résumé's contact and location fields: name, phone, qq, email, province, city and area,
 * all strings. Only name, phone and province have setters; qq, email, city and area are read-only
 * from Java code, and any field not supplied stays null.
 */
package com.cydania.convenientpeople.bean.resume;

/**
 * 简历
 */
public class ResumeData {

    private String name;
    private String phone;
    private String qq;
    private String email;
    private String province;
    private String city;
    private String area;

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

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

}
