/*
 * Names one group of cards and holds its CardlistData items; every field is null until set, and
 * the card list has only a getter, so callers must null-check it before iterating.
 */
package com.cydania.convenientpeople.bean.convenient;

import java.io.Serializable;
import java.util.List;

/**
 * 便民小卡片分组：名称和其中的卡片
 */
public class SmallCardlist implements Serializable {

    private String nid;
    private String name;
    private List<CardlistData> cardlist;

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

    public List<CardlistData> getCardlist() {
        return cardlist;
    }

}
