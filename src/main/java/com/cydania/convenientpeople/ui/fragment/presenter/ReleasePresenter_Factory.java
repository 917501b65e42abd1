/*
 * Supplies ReleasePresenter instances through Dagger's Factory interface. get() pulls a
 * RetrofitHelper from the stored provider on each call and returns a new presenter, so instances
 * are never shared. The static methods either wrap a provider or construct directly from a given
 * helper.
 */
package com.cydania.convenientpeople.ui.fragment.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleasePresenter_Factory implements Factory<ReleasePresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public ReleasePresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ReleasePresenter get() {
    return new ReleasePresenter(helperProvider.get());
  }

  public static ReleasePresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new ReleasePresenter_Factory(helperProvider);
  }

  /** Proxies {@link ReleasePresenter#ReleasePresenter(RetrofitHelper)}. */
  public static ReleasePresenter newReleasePresenter(RetrofitHelper helper) {
    return new ReleasePresenter(helper);
  }
}
