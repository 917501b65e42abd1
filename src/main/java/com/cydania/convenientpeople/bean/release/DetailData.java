/*
 * Holds one row of a detail payload as five String values: identifiers for the row, its customer
 * and its message, an image reference and a creation time. Each accessor stores or returns its
 * field directly.
 */
package com.cydania.convenientpeople.bean.release;

public class DetailData {


    private String nid;
    private String customerNid;
    private String headImg;
    private String messageNid;
    /**
     * The creation time is kept as unparsed text, so sorting or comparing by it needs conversion
     * first.
     */
    private String createTime;

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return nid;
    }

    public void setCustomerNid(String customerNid) {
        this.customerNid = customerNid;
    }

    public String getCustomerNid() {
        return customerNid;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setMessageNid(String messageNid) {
        this.messageNid = messageNid;
    }

    public String getMessageNid() {
        return messageNid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

}
