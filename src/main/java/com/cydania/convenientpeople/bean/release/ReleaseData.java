/*
 * Holds one release category: nid, title, image address, a coding string and its list of Children
 * sub-categories. coding has only a getter, and because it is a String, comparisons with "0" must
 * use equals rather than ==. children may be null and needs a check before iterating.
 */
package com.cydania.convenientpeople.bean.release;

import java.util.List;

/**
 * 发布分类：coding为"0"是商务
 */
public class ReleaseData {

    private String nid;
    private String title;
    private String img;
    private String coding;
    private List<Children> children;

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

    public String getCoding() {
        return coding;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

}
