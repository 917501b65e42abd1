/*
 * Supplies SignInPresenter instances through Dagger's Factory interface. get() builds a new
 * presenter on every call and asks the provider for a RetrofitHelper each time. newSignInPresenter
 * builds one directly from a helper it is given, with no provider involved.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public SignInPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public SignInPresenter get() {
    return new SignInPresenter(helperProvider.get());
  }

  public static SignInPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new SignInPresenter_Factory(helperProvider);
  }

  public static SignInPresenter newSignInPresenter(RetrofitHelper helper) {
    return new SignInPresenter(helper);
  }
}
