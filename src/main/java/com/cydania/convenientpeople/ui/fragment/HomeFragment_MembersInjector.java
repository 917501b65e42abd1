/*
 * Supplies a HomePresenter to a HomeFragment. injectMembers pulls a presenter from the provider
 * given at construction and passes it with the fragment to
 * BaseFragment_MembersInjector.injectMPresenter, which sets the base fragment's presenter.
 */
package com.cydania.convenientpeople.ui.fragment;

import com.cydania.convenientpeople.base.BaseFragment_MembersInjector;
import com.cydania.convenientpeople.ui.fragment.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // One provider call per injection. Injecting the same fragment twice replaces its presenter
    // with whatever the provider returns then.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
