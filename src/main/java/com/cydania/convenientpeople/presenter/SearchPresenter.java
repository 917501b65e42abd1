/*
 * Holds an injected RetrofitHelper for the search view. It declares no request methods of its own
 * beyond what it inherits from RxPresenter.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.contact.SearchContract;
import com.cydania.convenientpeople.http.RetrofitHelper;

import javax.inject.Inject;

public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {

    private RetrofitHelper helper;

    @Inject
    SearchPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }
}
