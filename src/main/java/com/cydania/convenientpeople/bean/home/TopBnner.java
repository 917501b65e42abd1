/*
 * Holds one banner's title, link, image and target fields; only title, url and img have setters,
 * so isStore and commodityNid can only be read from Java code here.
 */
package com.cydania.convenientpeople.bean.home;

/**
 * 轮播图：isStore为0打开详情（commodityNid），为2打开网页（url）；img是图片地址
 */
public class TopBnner {

    private String title;
    private String url;
    /**
     * An int, so a banner that never sets it reads 0, the same as an explicit 0.
     */
    private int isStore;
    private String commodityNid;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsStore() {
        return isStore;
    }

    public String getCommodityNid() {
        return commodityNid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
