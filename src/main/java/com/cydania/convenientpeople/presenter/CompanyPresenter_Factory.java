/*
 * A Dagger factory for CompanyPresenter. It shares the presenter's package so it can call the
 * package-private constructor.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyPresenter_Factory implements Factory<CompanyPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public CompanyPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public CompanyPresenter get() {
    // Every call to get() produces a separate presenter built around the provider's current
    // helper.
    return new CompanyPresenter(helperProvider.get());
  }

  public static CompanyPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new CompanyPresenter_Factory(helperProvider);
  }

  /** Proxies {@link CompanyPresenter#CompanyPresenter(RetrofitHelper)}. */
  public static CompanyPresenter newCompanyPresenter(RetrofitHelper helper) {
    // Creates the presenter from the given helper without going through a provider.
    return new CompanyPresenter(helper);
  }
}
