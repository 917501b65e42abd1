/*
 * Holds one pinning option inside a TopRoot: an id, a name, a price kept as a String and a checked
 * flag that starts false. Because price is a string, any arithmetic on it needs parsing first.
 */
package com.cydania.convenientpeople.bean.release;

public class TopData {

    private String id;
    private String name;
    private String price;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
