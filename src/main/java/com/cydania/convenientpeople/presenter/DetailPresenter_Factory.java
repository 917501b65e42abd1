/*
 * Builds DetailPresenter instances for the dependency injector. get() creates a new presenter on
 * every call and takes a RetrofitHelper from the stored provider each time. create wraps a
 * provider in a new factory, and newDetailPresenter builds a presenter directly from a helper that
 * is already available.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPresenter_Factory implements Factory<DetailPresenter> {
    private final Provider<RetrofitHelper> helperProvider;

    public DetailPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }

    @Override
    public DetailPresenter get() {
        return new DetailPresenter(helperProvider.get());
    }

    public static DetailPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
        return new DetailPresenter_Factory(helperProvider);
    }

    /**
     * Proxies {@link DetailPresenter#DetailPresenter(RetrofitHelper)}.
     */
    public static DetailPresenter newDetailPresenter(RetrofitHelper helper) {
        return new DetailPresenter(helper);
    }
}
