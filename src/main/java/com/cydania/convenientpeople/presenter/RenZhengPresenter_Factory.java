/*
 * Dagger factory for RenZhengPresenter. get() pulls a RetrofitHelper from the stored provider and
 * builds a new presenter on every call. create() only wraps a provider, and newRenZhengPresenter
 * builds a presenter directly from a helper already in hand.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenZhengPresenter_Factory implements Factory<RenZhengPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public RenZhengPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public RenZhengPresenter get() {
    return new RenZhengPresenter(helperProvider.get());
  }

  public static RenZhengPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new RenZhengPresenter_Factory(helperProvider);
  }

  public static RenZhengPresenter newRenZhengPresenter(RetrofitHelper helper) {
    return new RenZhengPresenter(helper);
  }
}
