/*
 * Holds one category entry of the convenience page: an nid identifying it, a title to show and an
 * img address, all null until set through their setters.
 */
package com.cydania.convenientpeople.bean.home;

public class TypeInfo {

    private String nid;
    private String title;
    private String img;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
