/*
 * File message body: MsgBody plus a local path, a display name and a size, each stored as given by
 * its setter; ImageMsgBody and AudioMsgBody extend it.
 */
package com.cydania.convenientpeople.chats.bean;

/**
 * 文件消息
 */
public class FileMsgBody extends MsgBody {
    private String localPath;
    private String displayName;
    private long size;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
