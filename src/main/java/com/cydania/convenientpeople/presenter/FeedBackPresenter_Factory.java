/*
 * Builds FeedBackPresenter instances for the dependency injector. get() creates a new presenter on
 * each call and takes a fresh RetrofitHelper from the stored provider. create wraps a provider in
 * a new factory, and newFeedBackPresenter builds a presenter straight from a helper the caller
 * already holds.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter>{
    private final Provider<RetrofitHelper> helperProvider;

    public FeedBackPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }

    @Override
    public FeedBackPresenter get() {
        return new FeedBackPresenter(helperProvider.get());
    }

    public static FeedBackPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
        return new FeedBackPresenter_Factory(helperProvider);
    }

    /**
     * Proxies {@link FeedBackPresenter#FeedBackPresenter(RetrofitHelper)}.
     */
    public static FeedBackPresenter newFeedBackPresenter(RetrofitHelper helper) {
        return new FeedBackPresenter(helper);
    }
}
