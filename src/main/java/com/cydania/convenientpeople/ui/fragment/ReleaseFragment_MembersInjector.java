/*
 * Supplies a ReleaseFragment with its presenter. injectMembers asks the provider for a presenter
 * on each call and passes it to BaseFragment_MembersInjector, which sets the mPresenter field used
 * by the fragment.
 */
package com.cydania.convenientpeople.ui.fragment;

import com.cydania.convenientpeople.base.BaseFragment_MembersInjector;
import com.cydania.convenientpeople.ui.fragment.presenter.ReleasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleaseFragment_MembersInjector implements MembersInjector<ReleaseFragment> {
  private final Provider<ReleasePresenter> mPresenterProvider;

  public ReleaseFragment_MembersInjector(Provider<ReleasePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReleaseFragment> create(Provider<ReleasePresenter> mPresenterProvider) {
    return new ReleaseFragment_MembersInjector(mPresenterProvider);
    }

    @Override
  public void injectMembers(ReleaseFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
