/*
 * Holds the home payload: browse and release counters, location and weather text, the current
 * user's identifier, and lists of banners, types and notices. Every value is stored and returned
 * as it is, with no checks, so any field never set stays null.
 */
package com.cydania.convenientpeople.bean.home;

import java.util.List;

public class HomeRoot  {


    /**
     * All counters here are Strings, so callers must parse them before doing numeric work.
     */
    private String browse;
    private String browseTody;
    private String todayCount;
    private String yesterdayCount;
    private String release;
    private String location;
    /**
     * The field is named weathers while its accessors are setWeather and getWeather. A mapper that
     * binds by field name therefore sees weathers, and one that binds by bean property sees
     * weather.
     */
    private String weathers;
    private String senderNid;//当前登录用户nid
    /**
     * These lists use the same field names and element types as in BusinessData. The getters
     * return the stored list itself rather than a copy.
     */
    private List<TopBnner> topBnner;
    private List<TypeInfo> typeInfo;
    private List<Notice> notice;

    public String getSenderNid() {
        return senderNid;
    }

    public void setSenderNid(String senderNid) {
        this.senderNid = senderNid;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setWeather(String weather) {
        this.weathers = weather;
    }

    public String getWeather() {
        return weathers;
    }

    public void setTopBnner(List<TopBnner> topBnner) {
        this.topBnner = topBnner;
    }

    public List<TopBnner> getTopBnner() {
        return topBnner;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public String getBrowse() {
        return browse;
    }

    public void setBrowseTody(String browseTody) {
        this.browseTody = browseTody;
    }

    public String getBrowseTody() {
        return browseTody;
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

    public void setRelease(String release) {
        this.release = release;
    }

    public String getRelease() {
        return release;
    }

    public void setTypeInfo(List<TypeInfo> typeInfo) {
        this.typeInfo = typeInfo;
    }

    public List<TypeInfo> getTypeInfo() {
        return typeInfo;
    }

    public void setNotice(List<Notice> notice) {
        this.notice = notice;
    }

    public List<Notice> getNotice() {
        return notice;
    }


}
