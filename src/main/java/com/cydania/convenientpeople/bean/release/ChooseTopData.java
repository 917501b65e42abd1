/*
 * Carries one chosen pinning option: a display name, the top type, a duration and up to two time
 * strings. Every field is a String with a setter, and the class is Serializable, so a whole choice
 * can be written with Java serialization, for example into a Bundle.
 */
package com.cydania.convenientpeople.bean.release;

import java.io.Serializable;

/**
 * 选择的置顶方式
 */
public class ChooseTopData implements Serializable {

    private String name;
    private String topType;
    private String duration;
    /**
     * time1 and time2 are kept as raw strings; nothing here parses them or checks their order.
     */
    private String time1;
    private String time2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopType() {
        return topType;
    }

    public void setTopType(String topType) {
        this.topType = topType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

}
