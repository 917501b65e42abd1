package com.cydania.convenientpeople.bean.release;

public class PraiseData {

    private String headImg;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

}
