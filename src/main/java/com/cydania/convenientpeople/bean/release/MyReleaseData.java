/*
 * Describes one release as shown to a user: its content, images, counters, sender and contact
 * details, tag and evaluation lists, and sharing data. It also holds int or boolean flags named
 * isPraise, isCollection, isEdit, isDel, isBtn, isStop and lastData. Because it implements
 * Serializable, Java serialization writes out the whole object, including its lists and the
 * ShareData value. The accessors only store and return values.
 */
package com.cydania.convenientpeople.bean.release;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only if every non-null field value at run time is itself serializable,
 * including the MyTagData and EvaluateData elements and the ShareData object; otherwise writing
 * fails with NotSerializableException. No serialVersionUID is declared, so the default one is
 * computed from the class shape, and adding or changing fields makes data serialized before the
 * change fail to read back.
 */
public class MyReleaseData implements Serializable {


    private String nid;
    private String headImg;
    private String top;
    private String title;
    private String bannerImg;
    private String typeName;
    /**
     * Counts such as browseCount and likeCount, and the top and audit values, are Strings, so
     * numeric use needs parsing.
     */
    private String browseCount;
    private String refresh;
    private String remarks;
    private String audit;
    private List<MyTagData> tagData;
    private String refreshTime;
    private String likeCount;
    private String contacts;
    private String phone;
    private String senderNid;
    private String senderName;
    /**
     * isPraise, isCollection and isBtn are ints whose values the code does not restrict, and each
     * reads 0 until set.
     */
    private int isPraise;
    private int isCollection;
    private String lastText;//多次评价提示语，为空时则不显示
    /**
     * A primitive boolean defaults to false, and its getter follows the isLastData naming used for
     * boolean properties.
     */
    private boolean lastData;//当前评价是否是最后一条
    private String auditTxt;
    /**
     * isEdit, isDel and isStop each default to 0 when unset. Under the stated rules that means not
     * editable, not deletable and no renewal needed.
     */
    private int isEdit;//是否可编辑（1可以，0不可以）
    private int isDel;//是否可删除（1可以，0不可以）
    private int isBtn;
    /**
     * This list is named evaluateData, unlike the evaluationData lists of DetailRoot and
     * EvaluationListData, though its element type is the same.
     */
    private List<EvaluateData> evaluateData;
    private int isStop;//是否需续费，0为不需要，1为需要
    private ShareData share;

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public String getLastText() {
        return lastText;
    }

    public void setLastText(String lastText) {
        this.lastText = lastText;
    }

    public boolean isLastData() {
        return lastData;
    }

    public void setLastData(boolean lastData) {
        this.lastData = lastData;
    }

    public List<EvaluateData> getEvaluateData() {
        return evaluateData;
    }

    public void setEvaluateData(List<EvaluateData> evaluateData) {
        this.evaluateData = evaluateData;
    }

    public int getIsStop() {
        return isStop;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsBtn() {
        return isBtn;
    }

    public void setIsBtn(int isBtn) {
        this.isBtn = isBtn;
    }

    public String getAuditTxt() {
        return auditTxt;
    }

    public void setAuditTxt(String auditTxt) {
        this.auditTxt = auditTxt;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSenderNid() {
        return senderNid;
    }

    public void setSenderNid(String senderNid) {
        this.senderNid = senderNid;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }


    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return nid;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getTop() {
        return top;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public String getRefresh() {
        return refresh;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getAudit() {
        return audit;
    }

    public void setTagData(List<MyTagData> tagData) {
        this.tagData = tagData;
    }

    public List<MyTagData> getTagData() {
        return tagData;
    }



}
