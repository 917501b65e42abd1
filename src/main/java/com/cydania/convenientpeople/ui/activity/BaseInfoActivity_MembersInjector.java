/*
 * Assigns a presenter from the given Provider to a BaseInfoActivity, delegating the field write to
 * BaseActivity_MembersInjector.injectMPresenter. Each injectMembers call fetches the presenter
 * from the provider at that moment.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.BaseInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseInfoActivity_MembersInjector implements MembersInjector<BaseInfoActivity> {
  private final Provider<BaseInfoPresenter> mPresenterProvider;

  public BaseInfoActivity_MembersInjector(Provider<BaseInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseInfoActivity> create(
      Provider<BaseInfoPresenter> mPresenterProvider) {
    return new BaseInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
