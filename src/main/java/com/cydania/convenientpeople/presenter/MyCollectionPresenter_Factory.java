/*
 * Supplies MyCollectionPresenter instances for Dagger. get pulls a RetrofitHelper from the stored
 * provider on each call and wraps it in a new presenter. create and newMyCollectionPresenter are
 * static shortcuts that build the factory or the presenter directly.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCollectionPresenter_Factory implements Factory<MyCollectionPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public MyCollectionPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public MyCollectionPresenter get() {
    return new MyCollectionPresenter(helperProvider.get());
  }

  public static MyCollectionPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new MyCollectionPresenter_Factory(helperProvider);
  }

  public static MyCollectionPresenter newMyCollectionPresenter(RetrofitHelper helper) {
    return new MyCollectionPresenter(helper);
  }
}
