/*
 * Gives a TopActivity its presenter: each injectMembers call takes a value from the stored
 * provider and hands it to BaseActivity_MembersInjector.injectMPresenter. The static create
 * factory only wraps the provider in a new injector.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.TopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopActivity_MembersInjector implements MembersInjector<TopActivity> {
  private final Provider<TopPresenter> mPresenterProvider;

  public TopActivity_MembersInjector(Provider<TopPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TopActivity> create(Provider<TopPresenter> mPresenterProvider) {
    return new TopActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TopActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
