/*
 * Supplies ConvenientPresenter instances through Dagger's Factory interface. get() asks the stored
 * provider for a RetrofitHelper on every call and wraps it in a new presenter, so no instance is
 * reused. The two static methods either wrap a provider in a factory or build a presenter directly
 * from a helper.
 */
package com.cydania.convenientpeople.ui.fragment.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConvenientPresenter_Factory implements Factory<ConvenientPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public ConvenientPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ConvenientPresenter get() {
    return new ConvenientPresenter(helperProvider.get());
  }

  public static ConvenientPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new ConvenientPresenter_Factory(helperProvider);
  }

  /** Proxies {@link ConvenientPresenter#ConvenientPresenter(RetrofitHelper)}. */
  public static ConvenientPresenter newConvenientPresenter(RetrofitHelper helper) {
    return new ConvenientPresenter(helper);
  }
}
