/*
 * Holds the file address strings from the upload response; only url can be set after creation.
 */
package com.cydania.convenientpeople.bean;

/**
 * 上传文件接口返回的data：src和url都是逗号分隔的文件地址
 */
public class UploadImgData {

    private String src;
    private String url;

    public String getSrc() {
        return src;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
