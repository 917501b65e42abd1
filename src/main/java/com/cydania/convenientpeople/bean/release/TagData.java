/*
 * Holds one selectable tag: an id, its tag text and a checked flag that starts false and is
 * toggled through setChecked.
 */
package com.cydania.convenientpeople.bean.release;

public class TagData {

    private String id;
    private String tag;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
