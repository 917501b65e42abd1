/*
 * Dagger factory for ResumePresenter. get() asks the provider for a RetrofitHelper on every call
 * and returns a fresh presenter. create() wraps a provider, and newResumePresenter skips the
 * provider and takes the helper directly.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResumePresenter_Factory implements Factory<ResumePresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public ResumePresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ResumePresenter get() {
    return new ResumePresenter(helperProvider.get());
  }

  public static ResumePresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new ResumePresenter_Factory(helperProvider);
  }

  public static ResumePresenter newResumePresenter(RetrofitHelper helper) {
    return new ResumePresenter(helper);
  }
}
