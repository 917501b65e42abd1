/*
 * Supplies a SystemMsgActivity with its presenter. Each injectMembers call asks the provider given
 * to create or the constructor for a SystemMsgPresenter, and BaseActivity_MembersInjector stores
 * that presenter in the activity's mPresenter field.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.SystemMsgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMsgActivity_MembersInjector implements MembersInjector<SystemMsgActivity> {
  private final Provider<SystemMsgPresenter> mPresenterProvider;

  public SystemMsgActivity_MembersInjector(Provider<SystemMsgPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SystemMsgActivity> create(
      Provider<SystemMsgPresenter> mPresenterProvider) {
    return new SystemMsgActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SystemMsgActivity instance) {
    // get() is called on every injection, so each activity receives whatever instance the provider
    // returns at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
