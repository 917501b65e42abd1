/*
 * Image message body: the inherited file fields plus a thumbnail URL string, stored as given.
 */
package com.cydania.convenientpeople.chats.bean;

/**
 * 图片消息
 */
public class ImageMsgBody extends FileMsgBody {
    private String thumbUrl;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
