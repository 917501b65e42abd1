/*
 * Video message body: a file message body plus one extra string, both set through plain accessors.
 */
package com.cydania.convenientpeople.chats.bean;

/**
 * 视频消息，extra 为缩略图路径
 */
public class VideoMsgBody extends FileMsgBody {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
