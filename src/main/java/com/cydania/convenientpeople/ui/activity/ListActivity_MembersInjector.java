/*
 * Gives ListActivity its presenter for Dagger: injectMembers takes a ListPresenter from the
 * provider stored at construction and passes it to the base activity's presenter injector.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.ListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListActivity_MembersInjector implements MembersInjector<ListActivity> {
  private final Provider<ListPresenter> mPresenterProvider;

  public ListActivity_MembersInjector(Provider<ListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only wraps the constructor, so the same provider serves every injection.
   */
  public static MembersInjector<ListActivity> create(Provider<ListPresenter> mPresenterProvider) {
    return new ListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
