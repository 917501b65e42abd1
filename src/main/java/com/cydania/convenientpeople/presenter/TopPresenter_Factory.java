/*
 * Builds TopPresenter objects for Dagger through the Factory interface. get() returns a new
 * presenter per call, using whatever RetrofitHelper the provider yields at that moment.
 * newTopPresenter constructs one from a supplied helper without a provider.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopPresenter_Factory implements Factory<TopPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public TopPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public TopPresenter get() {
    return new TopPresenter(helperProvider.get());
  }

  public static TopPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new TopPresenter_Factory(helperProvider);
  }

  public static TopPresenter newTopPresenter(RetrofitHelper helper) {
    return new TopPresenter(helper);
  }
}
