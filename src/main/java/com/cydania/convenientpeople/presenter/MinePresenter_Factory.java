/*
 * Supplies MinePresenter instances for Dagger. get asks the stored provider for a RetrofitHelper
 * on every call and builds a new presenter from it, while newMinePresenter builds one directly
 * from a helper already at hand.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public MinePresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public MinePresenter get() {
    return new MinePresenter(helperProvider.get());
  }

  public static MinePresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new MinePresenter_Factory(helperProvider);
  }

  public static MinePresenter newMinePresenter(RetrofitHelper helper) {
    return new MinePresenter(helper);
  }
}
