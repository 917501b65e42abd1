/*
 * Holds one row of the conversation list: its type, unread count, the other party's id, a name,
 * avatar, message text and time.
 */
package com.cydania.convenientpeople.bean.chat;

/**
 * 会话列表的一行：type为0是系统消息，其他是与custId的聊天
 */
public class MessageRoot {

    private int type;
    /**
     * readCount and custId have getters only, so the code here never changes them after the object
     * is filled.
     */
    private int readCount;
    private String custId;
    private String name;
    /**
     * createTime is stored as a string; no date parsing happens here.
     */
    private String createTime;
    private String context;
    private String headImg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getCustId() {
        return custId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

}
