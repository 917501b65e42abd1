/*
 * Supplies a SignInActivity with its presenter. Each injectMembers call asks the provider given to
 * create or the constructor for a SignInPresenter, and BaseActivity_MembersInjector stores that
 * presenter in the activity's mPresenter.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.SignInPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<SignInPresenter> mPresenterProvider;

  public SignInActivity_MembersInjector(Provider<SignInPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignInActivity> create(Provider<SignInPresenter> mPresenterProvider) {
    return new SignInActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    // A new get() call is made on every injection, so the provider decides whether the instance is
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
