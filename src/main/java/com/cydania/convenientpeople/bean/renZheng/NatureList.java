/*
 * Same shape as IndustryList: six string fields and an int sort, each read and written only
 * through its own getter and setter without validation. It stands alone with no common base type,
 * so its fields cannot be reached through an IndustryList or ScaleList reference.
 */
package com.cydania.convenientpeople.bean.renZheng;

public class NatureList {
    private String parentId;

    private String parentName;

    private String businessNid;

    /**
     * An unset sort reads as 0, so entries that were never given a sort cannot be told apart from
     * ones explicitly given 0.
     */
    private int sort;

    private String sjzdName;

    private String img;

    private String nid;

    /**
     * A setter passed null clears the earlier value.
     */
    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return this.nid;
    }

    public void setSjzdName(String sjzdName) {
        this.sjzdName = sjzdName;
    }

    public String getSjzdName() {
        return this.sjzdName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentName() {
        return this.parentName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return this.sort;
    }

    public void setBusinessNid(String businessNid) {
        this.businessNid = businessNid;
    }

    public String getBusinessNid() {
        return this.businessNid;
    }

    public void setImg(String img){
        this.img = img;
    }

    public String getImg(){
        return this.img;
    }

}
