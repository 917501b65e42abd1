/*
 * Dagger injector for FillInTheReleaseActivity. create wraps a FillInTheReleasePresenter provider,
 * and injectMembers takes a presenter from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter along with the activity, the same way as for
 * FeedBackActivity.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.FillInTheReleasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillInTheReleaseActivity_MembersInjector implements MembersInjector<
    FillInTheReleaseActivity> {
  private final Provider<FillInTheReleasePresenter> mPresenterProvider;

  public FillInTheReleaseActivity_MembersInjector(
      Provider<FillInTheReleasePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FillInTheReleaseActivity> create(
      Provider<FillInTheReleasePresenter> mPresenterProvider) {
    return new FillInTheReleaseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FillInTheReleaseActivity instance) {
    // get() is called on each injection, so the activity receives whatever instance the provider's
    // scope yields.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
