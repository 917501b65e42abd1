/*
 * Holds what to share: a type flag, a title, describe text, a page url and two image strings.
 * describe, shareImg and imgUrl have only getters. itype is an int, so an unset value reads 0, the
 * same value as an explicit 0 in the note above.
 */
package com.cydania.convenientpeople.bean.release;

import java.io.Serializable;

/**
 * 分享内容：itype为0分享网页，其他分享图片
 */
public class ShareData implements Serializable {

    private int itype;
    private String title;
    private String describe;
    private String url;
    private String shareImg;
    private String imgUrl;

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
