/*
 * Dagger factory for MainPresenter. get() asks the stored Provider for a RetrofitHelper and
 * returns a new presenter on every call. create wraps a provider, and newMainPresenter skips the
 * provider and uses a given helper.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {

    private final Provider<RetrofitHelper> helperProvider;

    public MainPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }


    @Override
    public MainPresenter get() {
        return new MainPresenter(helperProvider.get());
    }

    public static MainPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
        return new MainPresenter_Factory(helperProvider);
    }

    public static MainPresenter newMainPresenter(RetrofitHelper helper) {
        return new MainPresenter(helper);
    }
}
