/*
 * Presenters receive their view on attach and must let go of it on detach.
 */
package com.cydania.convenientpeople.base;

/**
 * 所有Presenter的基类，由BaseActivity/BaseFragment绑定和解绑View
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();

}
