/*
 * Gives HomepageActivity its presenter for Dagger: the provider stored at construction is asked
 * for a HomepagePresenter each time injectMembers runs, and the result is passed to the base
 * activity's presenter injector.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.HomepagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomepageActivity_MembersInjector implements MembersInjector<HomepageActivity> {
  private final Provider<HomepagePresenter> mPresenterProvider;

  public HomepageActivity_MembersInjector(Provider<HomepagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomepageActivity> create(
      Provider<HomepagePresenter> mPresenterProvider) {
    return new HomepageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomepageActivity instance) {
    // get() is called on each injection; whether it returns a new presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
