/*
 * Injects the presenter into RegistrationModificationActivity: the provider given to create or to
 * the constructor is kept, and each injectMembers call takes one instance from it and stores it
 * through BaseActivity_MembersInjector.injectMPresenter.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.RMPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationModificationActivity_MembersInjector implements MembersInjector<RegistrationModificationActivity> {
  private final Provider<RMPresenter> mPresenterProvider;

  public RegistrationModificationActivity_MembersInjector(Provider<RMPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegistrationModificationActivity> create(Provider<RMPresenter> mPresenterProvider) {
    return new RegistrationModificationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegistrationModificationActivity instance) {
    // Whether repeated calls share one presenter depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
