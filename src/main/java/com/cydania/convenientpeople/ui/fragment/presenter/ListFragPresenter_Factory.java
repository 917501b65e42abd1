/*
 * Supplies ListFragPresenter instances through Dagger's Factory interface. get() takes a fresh
 * RetrofitHelper from the stored provider on every call and builds a new presenter each time. The
 * static methods either create a factory around a provider or construct the presenter directly
 * from a helper.
 */
package com.cydania.convenientpeople.ui.fragment.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListFragPresenter_Factory implements Factory<ListFragPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public ListFragPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ListFragPresenter get() {
    return new ListFragPresenter(helperProvider.get());
  }

  public static ListFragPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new ListFragPresenter_Factory(helperProvider);
  }

  /** Proxies {@link ListFragPresenter#ListFragPresenter(RetrofitHelper)}. */
  public static ListFragPresenter newListFragPresenter(RetrofitHelper helper) {
    return new ListFragPresenter(helper);
  }
}
