// Stand-in for OkGo 3.x's callback.Callback: turns the raw OkHttp answer into T (on the network
// thread) and receives the outcome (on the main thread).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
