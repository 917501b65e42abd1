/*
 * Pairs the WebviewContract view type with the RxPresenter base and receives a RetrofitHelper
 * through its injected constructor, with all other behavior inherited from the base class.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.contact.WebviewContract;
import com.cydania.convenientpeople.http.RetrofitHelper;

import javax.inject.Inject;

public class WebviewPresenter extends RxPresenter<WebviewContract.View> implements WebviewContract.Presenter {
    private RetrofitHelper helper;

    @Inject
    WebviewPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

}
