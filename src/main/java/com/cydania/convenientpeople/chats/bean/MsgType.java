/*
 * Six kinds of chat message, from plain text through images and video to audio.
 */
package com.cydania.convenientpeople.chats.bean;

/**
 * 消息类型
 */
public enum MsgType {
    TEXT,
    TEXT_IMAGE,
    IMAGE,
    VIDEO,
    FILE,
    AUDIO
}
