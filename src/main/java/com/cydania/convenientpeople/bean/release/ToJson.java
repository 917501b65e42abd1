/*
 * Has no getters, so only a serializer that reads fields directly, such as Gson, can see name and
 * value.
 */
package com.cydania.convenientpeople.bean.release;

/**
 * 发布信息的附加项（名称和值），由Gson转成json提交，字段名就是json的key
 */
public class ToJson {

    private String name;
    private String value;

    public ToJson(String name, String value) {
        this.name = name;
        this.value = value;
    }

}
