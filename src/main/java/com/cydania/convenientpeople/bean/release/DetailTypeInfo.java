/*
 * Holds a detail category's nid and title, both plain strings that are null until set.
 */
package com.cydania.convenientpeople.bean.release;

public class DetailTypeInfo {

    private String nid;
    private String title;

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

}
