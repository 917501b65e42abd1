/*
 * Injects the presenter into MyReleaseActivity by handing the provider's value to the base
 * activity's injector, so mPresenter is whatever the provider returns when injectMembers runs.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.MyReleasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyReleaseActivity_MembersInjector implements MembersInjector<MyReleaseActivity> {
  private final Provider<MyReleasePresenter> mPresenterProvider;

  public MyReleaseActivity_MembersInjector(Provider<MyReleasePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyReleaseActivity> create(
      Provider<MyReleasePresenter> mPresenterProvider) {
    return new MyReleaseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyReleaseActivity instance) {
    // get() is called on each injection; whether it returns a new or shared presenter depends on
    // how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
