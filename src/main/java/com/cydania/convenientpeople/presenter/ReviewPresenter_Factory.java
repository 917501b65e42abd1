/*
 * Dagger factory for ReviewPresenter. Each get() takes a RetrofitHelper from the provider and
 * returns a new presenter. create() wraps a provider, and newReviewPresenter builds a presenter
 * from a helper supplied directly.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewPresenter_Factory implements Factory<ReviewPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public ReviewPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ReviewPresenter get() {
    return new ReviewPresenter(helperProvider.get());
  }

  public static ReviewPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new ReviewPresenter_Factory(helperProvider);
  }

  public static ReviewPresenter newReviewPresenter(RetrofitHelper helper) {
    return new ReviewPresenter(helper);
  }
}
