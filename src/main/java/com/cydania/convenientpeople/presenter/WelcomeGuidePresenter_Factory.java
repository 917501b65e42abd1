/*
 * Provides WelcomeGuidePresenter instances to Dagger via the Factory interface. Every get() call
 * constructs a new presenter around a RetrofitHelper freshly obtained from the provider.
 * newWelcomeGuidePresenter offers the same construction for callers that already hold a helper,
 * with no provider.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeGuidePresenter_Factory implements Factory<WelcomeGuidePresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public WelcomeGuidePresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public WelcomeGuidePresenter get() {
    return new WelcomeGuidePresenter(helperProvider.get());
  }

  public static WelcomeGuidePresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new WelcomeGuidePresenter_Factory(helperProvider);
  }

  public static WelcomeGuidePresenter newWelcomeGuidePresenter(RetrofitHelper helper) {
    return new WelcomeGuidePresenter(helper);
  }
}
