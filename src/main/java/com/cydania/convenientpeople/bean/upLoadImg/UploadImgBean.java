/*
 * Pairs the msg string of an upload result with its UploadImgData payload; data stays null when no
 * payload is present, so callers check it before use.
 */
package com.cydania.convenientpeople.bean.upLoadImg;

import com.cydania.convenientpeople.bean.UploadImgData;

/**
 * 上传文件接口的返回
 */
public class UploadImgBean {

    private String msg;
    private UploadImgData data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UploadImgData getData() {
        return data;
    }

    public void setData(UploadImgData data) {
        this.data = data;
    }

}
