/*
 * Holds one sub-category (nid and title) of a release category, plus a check flag that starts
 * false and is flipped through setCheck to mark the entry as chosen.
 */
package com.cydania.convenientpeople.bean.release;

public class Children {

    private String nid;
    private String title;
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
