/*
 * Injects a DetailPresenter into a DetailActivity for Dagger: create wraps a provider, and each
 * injectMembers call takes one presenter from it and passes it to the base activity's injector,
 * which sets the inherited presenter field. The provider decides whether that instance is new or
 * shared.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.DetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
  private final Provider<DetailPresenter> mPresenterProvider;

  public DetailActivity_MembersInjector(Provider<DetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DetailActivity> create(
      Provider<DetailPresenter> mPresenterProvider) {
    return new DetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
