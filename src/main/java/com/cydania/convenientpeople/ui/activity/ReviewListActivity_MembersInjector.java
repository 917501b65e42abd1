/*
 * Gives ReviewListActivity its presenter: create wraps a Provider of ReviewPresenter, and
 * injectMembers takes an instance from that provider and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets it on the activity.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.ReviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewListActivity_MembersInjector implements MembersInjector<ReviewListActivity> {
  private final Provider<ReviewPresenter> mPresenterProvider;

  public ReviewListActivity_MembersInjector(Provider<ReviewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReviewListActivity> create(
      Provider<ReviewPresenter> mPresenterProvider) {
    return new ReviewListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReviewListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
