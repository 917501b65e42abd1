/*
 * Supplies MyReleasePresenter instances for Dagger. Each get call fetches a RetrofitHelper from
 * the stored provider and builds a new presenter with it. The static create and
 * newMyReleasePresenter methods build the factory or a presenter directly.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyReleasePresenter_Factory implements Factory<MyReleasePresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public MyReleasePresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public MyReleasePresenter get() {
    return new MyReleasePresenter(helperProvider.get());
  }

  public static MyReleasePresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new MyReleasePresenter_Factory(helperProvider);
  }

  public static MyReleasePresenter newMyReleasePresenter(RetrofitHelper helper) {
    return new MyReleasePresenter(helper);
  }
}
