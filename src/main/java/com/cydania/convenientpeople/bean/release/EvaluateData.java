/*
 * Holds one comment or reply: its nid, the author's name and avatar, the text, the creation time
 * as a string and the name being replied to. replyName has only a getter, so code here can read it
 * but not set it, and it stays null on entries that never receive it. Being Serializable, whole
 * entries can be written with Java serialization.
 */
package com.cydania.convenientpeople.bean.release;

import java.io.Serializable;

/**
 * 评论或回复
 */
public class EvaluateData implements Serializable {

    private String nid;
    private String name;
    private String content;
    private String replyName;
    private String createTime;
    private String headImg;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

}
