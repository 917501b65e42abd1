/*
 * Supplies ListFragment with its presenter: create wraps a presenter provider, and injectMembers
 * takes one presenter from it and hands it to the base fragment's injector, which sets mPresenter.
 */
package com.cydania.convenientpeople.ui.fragment;

import com.cydania.convenientpeople.base.BaseFragment_MembersInjector;
import com.cydania.convenientpeople.ui.fragment.presenter.ListFragPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFragment_MembersInjector implements MembersInjector<ListFragment> {
  private final Provider<ListFragPresenter> mPresenterProvider;

  public ListFragment_MembersInjector(Provider<ListFragPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ListFragment> create(
      Provider<ListFragPresenter> mPresenterProvider) {
    return new ListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ListFragment instance) {
    // Calls get once per injection, so what the fragment receives depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
