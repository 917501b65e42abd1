package com.cydania.convenientpeople.ui.activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.presenter.ResumePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResumeActivity_MembersInjector implements MembersInjector<ResumeActivity> {
  private final Provider<ResumePresenter> mPresenterProvider;

  public ResumeActivity_MembersInjector(Provider<ResumePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResumeActivity> create(
      Provider<ResumePresenter> mPresenterProvider) {
    return new ResumeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ResumeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
