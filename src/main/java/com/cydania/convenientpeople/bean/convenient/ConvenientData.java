/*
 * Holds the four parts of one convenience-page payload: banners, category entries, notices and
 * card groups, each as a list that stays null until something sets it. The card-group list has
 * only a getter, so Java code here can read it but cannot replace it.
 */
package com.cydania.convenientpeople.bean.convenient;

import com.cydania.convenientpeople.bean.home.Notice;
import com.cydania.convenientpeople.bean.home.TopBnner;
import com.cydania.convenientpeople.bean.home.TypeInfo;

import java.util.List;

public class ConvenientData {

    private List<TopBnner> topBnner;
    private List<TypeInfo> typeInfo;
    private List<Notice> notice;
    private List<SmallCardlist> cardList;

    public List<TopBnner> getTopBnner() {
        return topBnner;
    }

    public void setTopBnner(List<TopBnner> topBnner) {
        this.topBnner = topBnner;
    }

    public List<TypeInfo> getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(List<TypeInfo> typeInfo) {
        this.typeInfo = typeInfo;
    }

    public List<Notice> getNotice() {
        return notice;
    }

    public void setNotice(List<Notice> notice) {
        this.notice = notice;
    }

    public List<SmallCardlist> getCardList() {
        return cardList;
    }

}
