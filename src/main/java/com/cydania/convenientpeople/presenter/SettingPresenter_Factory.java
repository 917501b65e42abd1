/*
 * Dagger factory for SettingPresenter. get() pulls a fresh RetrofitHelper from the provider and
 * constructs a new presenter on each call. create() wraps a provider, and newSettingPresenter
 * builds a presenter from a helper already available.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public SettingPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public SettingPresenter get() {
    return new SettingPresenter(helperProvider.get());
  }

  public static SettingPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new SettingPresenter_Factory(helperProvider);
  }

  public static SettingPresenter newSettingPresenter(RetrofitHelper helper) {
    return new SettingPresenter(helper);
  }
}
