/*
 * Supplies ReviewActivity's presenter through Dagger. create wraps a presenter Provider, and
 * injectMembers takes a value from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets the activity's mPresenter.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.ReviewDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewActivity_MembersInjector implements MembersInjector<ReviewActivity> {
  private final Provider<ReviewDetailPresenter> mPresenterProvider;

  public ReviewActivity_MembersInjector(Provider<ReviewDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReviewActivity> create(
      Provider<ReviewDetailPresenter> mPresenterProvider) {
    return new ReviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReviewActivity instance) {
    // Each call asks the Provider again, so whether one presenter is shared depends on how that
    // Provider is bound.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
