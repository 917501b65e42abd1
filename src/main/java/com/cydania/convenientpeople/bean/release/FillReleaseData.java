/*
 * Carries the values that fill a release form: title, two time strings, duration, top and type
 * settings, description, banner image, contact details, address, tag and time options, and display
 * texts such as hints and the agreement address. Four int fields default to 0 when never set, and
 * every String and List field defaults to null. The accessors store and return values with no
 * checks, so any validation of ranges or flags belongs to callers.
 */
package com.cydania.convenientpeople.bean.release;

import java.util.List;

public class FillReleaseData {

    private String title;
    private String time1;
    private String time2;
    /**
     * duration is an int while durationTxt holds separate display text, and setting one never
     * updates the other.
     */
    private int duration;
    private int topType;
    private String typeName;
    private String typeNid;
    private String remarks;//描述
    private String bannerImg;
    private String contacts;//联系人
    private String phone;//电话
    /**
     * data is a list of plain Strings, unlike the typed typeData, tagData and timeData lists.
     */
    private List<String> data;
    private List<TypeData> typeData;
    private List<TagData> tagData;
    private String greyText;//标签文字区域下方提示语
    private String durationTxt;
    /**
     * tagId is a single String kept apart from the tagData list, and no link between the two is
     * enforced.
     */
    private String tagId;
    private List<TimeData> timeData;
    private int itype;
    private String nid;
    private String name;//地址
    /**
     * The hide rule is stated in terms of 0, but topMsg is a String, so a hide check has to
     * compare text rather than an int.
     */
    private String topMsg;//标签，为0时不显示
    private String explain;//置顶说明
    /**
     * This int defaults to 0, so an object whose isEdit was never set reads as not editable under
     * the 1/0 rule.
     */
    private int isEdit;//是否可修改，1是，0否
    /**
     * clauseUrl is kept as raw text and is not checked as an address.
     */
    private String clauseUrl;//协议地址
    private String topTxt;//置顶按钮右边提示

    public int getIsEdit() {
        return isEdit;
    }

    public String getTopTxt() {
        return topTxt;
    }

    public void setTopTxt(String topTxt) {
        this.topTxt = topTxt;
    }

    public String getClauseUrl() {
        return clauseUrl;
    }

    public void setClauseUrl(String clauseUrl) {
        this.clauseUrl = clauseUrl;
    }

    public String getDurationTxt() {
        return durationTxt;
    }

    public void setDurationTxt(String durationTxt) {
        this.durationTxt = durationTxt;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setTopMsg(String topMsg) {
        this.topMsg = topMsg;
    }

    public String getTopMsg() {
        return topMsg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setGreyText(String greyText) {
        this.greyText = greyText;
    }

    public String getGreyText() {
        return greyText;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return nid;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public int getItype() {
        return itype;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContacts() {
        return contacts;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setTypeNid(String typeNid) {
        this.typeNid = typeNid;
    }

    public String getTypeNid() {
        return typeNid;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * topType and itype are plain ints with no range check, so any value passed in is stored.
     */
    public void setTopType(int topType) {
        this.topType = topType;
    }

    public int getTopType() {
        return topType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getTime2() {
        return time2;
    }

    /**
     * setData keeps the caller's list reference, so later edits to that list show through getData.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTypeData(List<TypeData> typeData) {
        this.typeData = typeData;
    }

    public List<TypeData> getTypeData() {
        return typeData;
    }

    public void setTagData(List<TagData> tagData) {
        this.tagData = tagData;
    }

    public List<TagData> getTagData() {
        return tagData;
    }

    public void setTimeData(List<TimeData> timeData) {
        this.timeData = timeData;
    }

    public List<TimeData> getTimeData() {
        return timeData;
    }



}
