/*
 * Supplies a ConvenientPresenter to a ConvenientFragment. Each injectMembers call takes one
 * presenter from the stored provider and hands it to
 * BaseFragment_MembersInjector.injectMPresenter, which assigns the presenter field declared on the
 * base fragment.
 */
package com.cydania.convenientpeople.ui.fragment;

import com.cydania.convenientpeople.base.BaseFragment_MembersInjector;
import com.cydania.convenientpeople.ui.fragment.presenter.ConvenientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConvenientFragment_MembersInjector implements MembersInjector<ConvenientFragment> {
  private final Provider<ConvenientPresenter> mPresenterProvider;

  public ConvenientFragment_MembersInjector(Provider<ConvenientPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConvenientFragment> create(
      Provider<ConvenientPresenter> mPresenterProvider) {
    return new ConvenientFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConvenientFragment instance) {
    // get() is called once per injection. A provider scoped differently could hand out a new
    // presenter on each call.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
