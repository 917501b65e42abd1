/*
 * Holds an injected RetrofitHelper for the settings view. It adds no request methods of its own to
 * what RxPresenter provides.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.contact.SettingContract;
import com.cydania.convenientpeople.http.RetrofitHelper;

import javax.inject.Inject;

public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter {

    private RetrofitHelper helper;

    @Inject
    SettingPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }
}
