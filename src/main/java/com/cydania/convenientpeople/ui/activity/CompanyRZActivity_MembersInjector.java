/*
 * Dagger members injector for CompanyRZActivity. create wraps a CompanyPresenter provider, and
 * injectMembers takes a presenter from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, so the activity's mPresenter is set through the
 * base activity's injection.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.CompanyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyRZActivity_MembersInjector implements MembersInjector<CompanyRZActivity> {
  private final Provider<CompanyPresenter> mPresenterProvider;

  public CompanyRZActivity_MembersInjector(Provider<CompanyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyRZActivity> create(
      Provider<CompanyPresenter> mPresenterProvider) {
    return new CompanyRZActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyRZActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
