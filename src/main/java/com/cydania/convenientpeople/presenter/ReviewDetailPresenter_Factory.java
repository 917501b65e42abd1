/*
 * Dagger factory for ReviewDetailPresenter. get() obtains a RetrofitHelper from the provider and
 * builds a new presenter each time it is called. create() wraps a provider, and
 * newReviewDetailPresenter constructs a presenter from a helper passed in.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewDetailPresenter_Factory implements Factory<ReviewDetailPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public ReviewDetailPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ReviewDetailPresenter get() {
    return new ReviewDetailPresenter(helperProvider.get());
  }

  public static ReviewDetailPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new ReviewDetailPresenter_Factory(helperProvider);
  }

  public static ReviewDetailPresenter newReviewDetailPresenter(RetrofitHelper helper) {
    return new ReviewDetailPresenter(helper);
  }
}
