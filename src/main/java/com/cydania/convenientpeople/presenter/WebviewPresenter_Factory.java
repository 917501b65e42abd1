/*
 * Lets Dagger create WebviewPresenter through the Factory interface. get() calls the provider for
 * a RetrofitHelper and wraps it in a new presenter on every call. The static newWebviewPresenter
 * does the same from a helper passed in directly.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebviewPresenter_Factory implements Factory<WebviewPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public WebviewPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public WebviewPresenter get() {
    return new WebviewPresenter(helperProvider.get());
  }

  public static WebviewPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new WebviewPresenter_Factory(helperProvider);
  }

  public static WebviewPresenter newWebviewPresenter(RetrofitHelper helper) {
    return new WebviewPresenter(helper);
  }
}
