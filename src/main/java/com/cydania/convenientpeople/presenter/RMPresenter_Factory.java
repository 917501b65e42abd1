/*
 * Supplies RMPresenter instances for Dagger. get draws a RetrofitHelper from the stored provider
 * on every call and builds a new presenter. create and newRMPresenter are static shortcuts for
 * building the factory or a presenter directly.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RMPresenter_Factory implements Factory<RMPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public RMPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public RMPresenter get() {
    return new RMPresenter(helperProvider.get());
  }

  public static RMPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new RMPresenter_Factory(helperProvider);
  }

  public static RMPresenter newRMPresenter(RetrofitHelper helper) {
    return new RMPresenter(helper);
  }
}
