/*
 * Holds one chat message: who sent it, its kind, its text content, the sender's avatar, an
 * attached files string and, for link messages, a nested LinkData with the product name, price and
 * banner image.
 */
package com.cydania.convenientpeople.bean.chat;

/**
 * 一条聊天消息：itype为0是自己发的，1是对方发的；msgType 0文字，1商品链接，2图片，3语音
 */
public class ChatRoot {

    private int id;
    /**
     * itype and msgType are raw ints with no constants defined here, so views compare them against
     * the numeric codes directly.
     */
    private int itype;
    private int msgType;
    private String context;
    private String headImg;
    /**
     * files and linkData have getters only, so the code here can read them but never set them.
     */
    private String files;
    private LinkData linkData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getFiles() {
        return files;
    }

    public LinkData getLinkData() {
        return linkData;
    }

    /**
     * 商品链接消息的内容
     */
    public static class LinkData {

        private String name;
        /**
         * The price is kept as text, so any number formatting is left to the view that shows it.
         */
        private String price;
        private String bannerImg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }
    }
}
