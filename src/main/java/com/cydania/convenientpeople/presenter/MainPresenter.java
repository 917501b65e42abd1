/*
 * Presenter for the main screen. It holds an injected RetrofitHelper but issues no requests of its
 * own, so its behavior comes from RxPresenter.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.contact.MainContract;
import com.cydania.convenientpeople.http.RetrofitHelper;

import javax.inject.Inject;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    private RetrofitHelper helper;

    @Inject
    MainPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }
}
