/*
 * Callback pair through which HttpUtil reports either the response body or the exception that
 * ended the request.
 */
package com.cydania.convenientpeople.utils;

public interface HttpCallBackListener {

    void onFinish(String response);

    void onError(Exception e);

}
