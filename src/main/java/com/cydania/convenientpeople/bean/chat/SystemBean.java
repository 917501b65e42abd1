/*
 * Holds one system message with a title, time, content, read flag and an address string.
 */
package com.cydania.convenientpeople.bean.chat;

/**
 * 系统消息，isRead为"0"表示未读
 */
public class SystemBean {

    private String title;
    private String times;
    private String content;
    /**
     * isRead is a String, so checks must compare it with "0" as text, not as a number.
     */
    private String isRead;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimes() {
        return times;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
