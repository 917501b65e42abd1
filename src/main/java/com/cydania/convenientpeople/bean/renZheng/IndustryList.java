/*
 * Holds six strings and an int sort, each with one getter and setter pair that does no checks.
 * NatureList and ScaleList declare the same fields but share no supertype with this class, so code
 * that handles all three must treat each type on its own.
 */
package com.cydania.convenientpeople.bean.renZheng;

public class IndustryList {
    private String parentId;

    private String parentName;

    private String businessNid;

    /**
     * Defaults to 0 when it is never set, while the String fields default to null; nothing in this
     * class orders entries by it.
     */
    private int sort;

    private String sjzdName;

    private String nid;
    private String img;

    /**
     * Setters accept null and simply overwrite, so the last call wins.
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
        return img;
    }
}
