/*
 * Implements Dagger's Factory for SystemMsgPresenter. Each get() call makes a new presenter and
 * pulls a fresh value from the RetrofitHelper provider. The static newSystemMsgPresenter takes a
 * ready helper and skips the provider entirely.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemMsgPresenter_Factory implements Factory<SystemMsgPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public SystemMsgPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public SystemMsgPresenter get() {
    return new SystemMsgPresenter(helperProvider.get());
  }

  public static SystemMsgPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new SystemMsgPresenter_Factory(helperProvider);
  }

  public static SystemMsgPresenter newSystemMsgPresenter(RetrofitHelper helper) {
    return new SystemMsgPresenter(helper);
  }
}
