/*
 * Voice message body: the inherited file fields plus a duration, stored as given.
 */
package com.cydania.convenientpeople.chats.bean;

/**
 * 语音消息
 */
public class AudioMsgBody extends FileMsgBody {
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
