/*
 * Mirrors IndustryList and NatureList field for field: six strings plus an int sort, each with an
 * unchecked getter and setter. It has no supertype in common with them, so shared handling has to
 * repeat itself for each of the three types.
 */
package com.cydania.convenientpeople.bean.renZheng;

public class ScaleList {
    private String parentId;

    private String parentName;

    private String businessNid;

    /**
     * Holds 0 until it is set, unlike the String fields, which stay null.
     */
    private int sort;

    private String sjzdName;
    private String img;

    private String nid;

    /**
     * Each setter stores its argument as given, including null.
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
