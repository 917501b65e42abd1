/*
 * A Dagger factory for CertificationPresenter. It lives in the same package so it can reach the
 * presenter's package-private constructor.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificationPresenter_Factory implements Factory<CertificationPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public CertificationPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public CertificationPresenter get() {
    // Every get() call pulls a helper from the provider and returns a new presenter.
    return new CertificationPresenter(helperProvider.get());
  }

  public static CertificationPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new CertificationPresenter_Factory(helperProvider);
  }

  /** Proxies {@link CertificationPresenter#CertificationPresenter(RetrofitHelper)}. */
  public static CertificationPresenter newCertificationPresenter(RetrofitHelper helper) {
    // Bypasses the provider and builds the presenter from the given helper.
    return new CertificationPresenter(helper);
  }
}
