/*
 * Dagger factory for LoginPresenter. get() builds a new presenter with a fresh helper from the
 * stored Provider each time. create wraps a provider, and newLoginPresenter builds a presenter
 * directly from a given helper.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {

    private final Provider<RetrofitHelper> helperProvider;

    public LoginPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }

    @Override
    public LoginPresenter get() {
        return new LoginPresenter(helperProvider.get());
    }

    public static LoginPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
        return new LoginPresenter_Factory(helperProvider);
    }

    public static LoginPresenter newLoginPresenter(RetrofitHelper helper) {
        return new LoginPresenter(helper);
    }
}
