/*
 * Dagger factory for SearchPresenter. get() asks the provider for a RetrofitHelper on every call
 * and builds a new presenter from it. create() wraps a provider, and newSearchPresenter takes a
 * helper directly.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public SearchPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public SearchPresenter get() {
    return new SearchPresenter(helperProvider.get());
  }

  public static SearchPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new SearchPresenter_Factory(helperProvider);
  }

  public static SearchPresenter newSearchPresenter(RetrofitHelper helper) {
    return new SearchPresenter(helper);
  }
}
