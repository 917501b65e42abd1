/*
 * Ties the WelcomeGuideContract view type to the RxPresenter base and stores the RetrofitHelper
 * given to its injected constructor, and all other behavior comes from the base class.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.contact.WelcomeGuideContract;
import com.cydania.convenientpeople.http.RetrofitHelper;

import javax.inject.Inject;

public class WelcomeGuidePresenter extends RxPresenter<WelcomeGuideContract.View> implements WelcomeGuideContract.Presenter{
    private RetrofitHelper helper;

    @Inject
    WelcomeGuidePresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

}
