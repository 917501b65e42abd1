/*
 * Two-state send status of a chat message: still sending, or already sent.
 */
package com.cydania.convenientpeople.chats.bean;

/**
 * 消息发送状态
 */
public enum MsgSendStatus {
    SENDING,
    SENT
}
