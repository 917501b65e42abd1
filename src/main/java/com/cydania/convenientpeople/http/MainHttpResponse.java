/*
 * Generic envelope for server replies, where T is the payload type. The class offers only getters,
 * so values reach it only through direct field assignment, such as deserialization.
 */
package com.cydania.convenientpeople.http;

/**
 * 接口返回数据的统一外层：resultCode（0成功，1业务错误，2需重新登录，3需绑定手机），message，data，count
 */
public class MainHttpResponse<T> {

    private int resultCode;
    private String message;
    private T data;
    /**
     * The count arrives as a string, not a number.
     */
    private String count;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getCount() {
        return count;
    }

    @Override
    public String toString() {
        // data is printed through its own toString.
        return "MainHttpResponse{" +
                "resultCode=" + resultCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", count='" + count + '\'' +
                '}';
    }
}
