/*
 * Supplies an ObservableTransformer, applied with compose(), that subscribes upstream on the io
 * scheduler and delivers results on the Android main thread.
 */
package com.cydania.convenientpeople.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * 统一线程处理：在io线程请求，在主线程回调
     */
    public static <T> ObservableTransformer<T, T> compose() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
