/*
 * Carries one business payload: two counters kept as text and three lists of TopBnner, TypeInfo
 * and Notice items. The five field names and element types match the like-named fields of
 * HomeRoot.
 */
package com.cydania.convenientpeople.bean.business;

import com.cydania.convenientpeople.bean.home.Notice;
import com.cydania.convenientpeople.bean.home.TopBnner;
import com.cydania.convenientpeople.bean.home.TypeInfo;

import java.util.List;

public class BusinessData {


    /**
     * The counts are Strings, not numbers, so any arithmetic or comparison needs parsing first,
     * and an unset value reads as null.
     */
    private String todayCount;
    private String yesterdayCount;
    /**
     * Each list is null until its setter runs. The getters hand back the stored reference itself,
     * so changes to a returned list change this object.
     */
    private List<TopBnner> topBnner;
    private List<TypeInfo> typeInfo;
    private List<Notice> notice;

    public List<TypeInfo> getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(List<TypeInfo> typeInfo) {
        this.typeInfo = typeInfo;
    }

    public void setTopBnner(List<TopBnner> topBnner) {
        this.topBnner = topBnner;
    }

    public List<TopBnner> getTopBnner() {
        return topBnner;
    }

    public void setTodayCount(String todayCount) {
        this.todayCount = todayCount;
    }

    public String getTodayCount() {
        return todayCount;
    }

    public void setYesterdayCount(String yesterdayCount) {
        this.yesterdayCount = yesterdayCount;
    }

    public String getYesterdayCount() {
        return yesterdayCount;
    }

    public void setNotice(List<Notice> notice) {
        this.notice = notice;
    }

    public List<Notice> getNotice() {
        return notice;
    }

}
