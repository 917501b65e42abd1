/*
 * Holds one company's verification record: name, nature, industry and scale as display text, a
 * licence registration number, contact details, address, profile, logo and business licence. Only
 * isEdit, name and profile have setters; every other field is read-only from Java code here and
 * stays null when not supplied.
 */
package com.cydania.convenientpeople.bean.renZheng;

/**
 * 企业认证资料，isEdit为1时不可修改
 */
public class CompanyModel {

    /**
     * An int that reads 0 when unset, so a record without it never has the value 1 that the note
     * above describes. setIsEdit can change the value locally without loading a fresh record.
     */
    private int isEdit;
    private String name;
    private String natureTxt;
    private String industryTxt;
    private String scaleTxt;
    private String licenseRegistrationNumber;
    private String contact;
    private String contactPhone;
    private String companyPhone;
    private String address;
    private String profile;
    private String logo;
    private String businessLicense;

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNatureTxt() {
        return natureTxt;
    }

    public String getIndustryTxt() {
        return industryTxt;
    }

    public String getScaleTxt() {
        return scaleTxt;
    }

    public String getLicenseRegistrationNumber() {
        return licenseRegistrationNumber;
    }

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getLogo() {
        return logo;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

}
