package com.cydania.convenientpeople.ui.fragment.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies HomePresenter instances from a RetrofitHelper provider for dependency injection.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public HomePresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public HomePresenter get() {
    // A new presenter per call, each built with whatever helper the provider returns at that
    // moment.
    return new HomePresenter(helperProvider.get());
  }

  public static HomePresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new HomePresenter_Factory(helperProvider);
  }

  /** Proxies {@link HomePresenter#HomePresenter(RetrofitHelper)}. */
  public static HomePresenter newHomePresenter(RetrofitHelper helper) {
    return new HomePresenter(helper);
  }
}
