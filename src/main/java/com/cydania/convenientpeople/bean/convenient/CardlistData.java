/*
 * Holds one business card entry with its id, name, type name and phone, each with a getter and
 * setter. Because it is Serializable, it can be put into a Bundle or Intent extra.
 */
package com.cydania.convenientpeople.bean.convenient;

import java.io.Serializable;

public class CardlistData implements Serializable {

    private String nid;
    private String name;
    private String typeName;
    private String phone;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
