/*
 * Base holder for a chat message body: one mutable picture string that every subclass inherits.
 */
package com.cydania.convenientpeople.chats.bean;

/**
 * 消息体的基类，pic 为发送者头像
 */
public class MsgBody {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
