/*
 * Builds FillInTheReleasePresenter instances for the dependency injector. get() returns a new
 * presenter on each call and pulls a RetrofitHelper from the stored provider every time. create
 * wraps a provider in a new factory, and newFillInTheReleasePresenter builds a presenter directly
 * from a helper, reaching the package-private constructor from this package.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FillInTheReleasePresenter_Factory implements Factory<FillInTheReleasePresenter> {
    private final Provider<RetrofitHelper> helperProvider;

    public FillInTheReleasePresenter_Factory(Provider<RetrofitHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }

    @Override
    public FillInTheReleasePresenter get() {
        return new FillInTheReleasePresenter(helperProvider.get());
    }

    public static FillInTheReleasePresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
        return new FillInTheReleasePresenter_Factory(helperProvider);
    }

    /**
     * Proxies {@link FillInTheReleasePresenter#FillInTheReleasePresenter(RetrofitHelper)}.
     */
    public static FillInTheReleasePresenter newFillInTheReleasePresenter(RetrofitHelper helper) {
        return new FillInTheReleasePresenter(helper);
    }
}
