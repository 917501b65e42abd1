/*
 * Groups TopData options under a name; isTimes has only a getter and reads 0 when unset, and data
 * may be null until setData runs.
 */
package com.cydania.convenientpeople.bean.release;

import java.util.List;

/**
 * 置顶类型：isTimes为0填一个时间，为1填两个
 */
public class TopRoot {

    private String name;
    private int isTimes;
    private List<TopData> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsTimes() {
        return isTimes;
    }

    public List<TopData> getData() {
        return data;
    }

    public void setData(List<TopData> data) {
        this.data = data;
    }

}
