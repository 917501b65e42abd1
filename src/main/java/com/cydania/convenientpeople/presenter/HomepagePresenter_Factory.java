/*
 * Dagger factory that builds HomepagePresenter. get() asks the stored Provider for a
 * RetrofitHelper on every call and returns a new presenter each time. create wraps a provider, and
 * newHomepagePresenter builds a presenter straight from a given helper.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomepagePresenter_Factory implements Factory<HomepagePresenter> {

    private final Provider<RetrofitHelper> helperProvider;

    public HomepagePresenter_Factory(Provider<RetrofitHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }


    @Override
    public HomepagePresenter get() {
        return new HomepagePresenter(helperProvider.get());
    }

    public static HomepagePresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
        return new HomepagePresenter_Factory(helperProvider);
    }

    public static HomepagePresenter newHomepagePresenter(RetrofitHelper helper) {
        return new HomepagePresenter(helper);
    }
}
