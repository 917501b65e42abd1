/*
 * Dagger factory for MessagePresenter. It keeps a Provider of RetrofitHelper and builds a new
 * presenter with a helper from it on every get(). create wraps a provider, and newMessagePresenter
 * builds a presenter from a helper passed in directly.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {

    private final Provider<RetrofitHelper> helperProvider;

    public MessagePresenter_Factory(Provider<RetrofitHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }


    @Override
    public MessagePresenter get() {
        return new MessagePresenter(helperProvider.get());
    }

    public static MessagePresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
        return new MessagePresenter_Factory(helperProvider);
    }

    public static MessagePresenter newMessagePresenter(RetrofitHelper helper) {
        return new MessagePresenter(helper);
    }
}
