/*
 * Gives a WebviewActivity its presenter: each injectMembers call takes one value from the stored
 * provider and stores it through BaseActivity_MembersInjector.injectMPresenter. The constructor
 * and the static create factory only keep the provider, which is not read until injection.
 */
package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.WebviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebviewActivity_MembersInjector implements MembersInjector<WebviewActivity> {
  private final Provider<WebviewPresenter> mPresenterProvider;

  public WebviewActivity_MembersInjector(Provider<WebviewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebviewActivity> create(
      Provider<WebviewPresenter> mPresenterProvider) {
    return new WebviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebviewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
