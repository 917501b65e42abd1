/*
 * One chat record: sender and target ids, sent time, send status, message type and body, each a
 * plain field with accessors. The body is typed as MsgBody, so a FileMsgBody, ImageMsgBody or
 * AudioMsgBody can be stored in it. msgType is kept in its own field, and no code here checks that
 * it agrees with the body's class, so callers set both.
 */
package com.cydania.convenientpeople.chats.bean;

/**
 * 聊天消息：一行聊天记录
 */
public class Message {
    private String uuid;
    private String senderId;
    private String targetId;
    private long sentTime;
    private MsgSendStatus sentStatus;
    private MsgType msgType;
    /**
     * A null body is accepted; getBody returns whatever was last set.
     */
    private MsgBody body;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public MsgSendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(MsgSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public MsgBody getBody() {
        return body;
    }

    public void setBody(MsgBody body) {
        this.body = body;
    }
}
