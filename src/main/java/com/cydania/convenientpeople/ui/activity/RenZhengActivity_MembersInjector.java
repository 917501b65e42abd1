/*
 * Supplies RenZhengActivity with its presenter: the constructor and the create factory both only
 * keep the provider, and injectMembers asks it for a presenter and stores that through the base
 * activity's injector into mPresenter.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.RenZhengPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenZhengActivity_MembersInjector implements MembersInjector<RenZhengActivity> {
  private final Provider<RenZhengPresenter> mPresenterProvider;

  public RenZhengActivity_MembersInjector(Provider<RenZhengPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RenZhengActivity> create(
      Provider<RenZhengPresenter> mPresenterProvider) {
    return new RenZhengActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RenZhengActivity instance) {
    // The provider is queried on each injectMembers call, not when this injector is built.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
