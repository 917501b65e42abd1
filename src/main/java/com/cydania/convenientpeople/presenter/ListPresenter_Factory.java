/*
 * Dagger factory for ListPresenter. It keeps a Provider of RetrofitHelper and builds a new
 * presenter on every get(). The static create wraps a provider, and newListPresenter builds a
 * presenter directly from a given helper.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListPresenter_Factory implements Factory<ListPresenter> {

    private final Provider<RetrofitHelper> helperProvider;

    public ListPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }


    @Override
    public ListPresenter get() {
        return new ListPresenter(helperProvider.get());
    }

    public static ListPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
        return new ListPresenter_Factory(helperProvider);
    }

    public static ListPresenter newListPresenter(RetrofitHelper helper) {
        return new ListPresenter(helper);
    }
}
