// Stand-in for OkGo 3.x's request.base.Request: holds the url and tag, sends the OkHttp request
// the subclass builds, converts the answer on OkHttp's thread and delivers it on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

/**
 * Unlike OkGo's Request, this stub has no cache mode and never calls onStart or onFinish; the
 * callback hears only convertResponse and then onSuccess or onError on the main thread.
 */
public abstract class Request<T> {

    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final Callback<T> callback) {
        okhttp3.Request request = generateRequest().tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(callback, Response.<T>error(e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (response.code() == 404 || response.code() >= 500) {
                        result = Response.error(new IOException("network error! http response code is " + response.code()));
                    } else {
                        result = Response.success(callback.convertResponse(response));
                    }
                } catch (Throwable e) {
                    result = Response.error(e);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
