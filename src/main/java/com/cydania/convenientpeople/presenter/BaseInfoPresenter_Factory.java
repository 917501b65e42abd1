/*
 * A Dagger factory that builds BaseInfoPresenter from a Provider of RetrofitHelper. It sits in the
 * presenter's own package because the presenter's constructor is package-private.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseInfoPresenter_Factory implements Factory<BaseInfoPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public BaseInfoPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public BaseInfoPresenter get() {
    // Each call asks the provider for a helper and creates a separate presenter instance.
    return new BaseInfoPresenter(helperProvider.get());
  }

  public static BaseInfoPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new BaseInfoPresenter_Factory(helperProvider);
  }

  /** Proxies {@link BaseInfoPresenter#BaseInfoPresenter(RetrofitHelper)}. */
  public static BaseInfoPresenter newBaseInfoPresenter(RetrofitHelper helper) {
    // Builds the presenter straight from the given helper, with no provider lookup.
    return new BaseInfoPresenter(helper);
  }
}
