/*
 * Callbacks a presenter uses to report failure or completion to its screen.
 */
package com.cydania.convenientpeople.base;

/**
 * 所有View的基类，Presenter在每次请求结束或出错时回调
 */
public interface BaseView {

    void onError(String msg);

    void onComplete();

}
