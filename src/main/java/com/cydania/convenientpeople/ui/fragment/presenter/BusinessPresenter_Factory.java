/*
 * Dagger factory for BusinessPresenter: create wraps a Provider of RetrofitHelper, and every get
 * builds a new presenter from a helper taken from that provider at that moment.
 */
package com.cydania.convenientpeople.ui.fragment.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessPresenter_Factory implements Factory<BusinessPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public BusinessPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public BusinessPresenter get() {
    return new BusinessPresenter(helperProvider.get());
  }

  public static BusinessPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new BusinessPresenter_Factory(helperProvider);
  }

  /**
   * Builds a presenter directly from a given helper, with no provider involved.
   */
  public static BusinessPresenter newBusinessPresenter(RetrofitHelper helper) {
    return new BusinessPresenter(helper);
  }
}
