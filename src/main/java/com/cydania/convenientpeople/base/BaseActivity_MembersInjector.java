package com.cydania.convenientpeople.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field that every screen inherits from BaseActivity. The screens' own
 * injectors and DaggerActivityComponent call the static injectMPresenter.
 */
public final class BaseActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(
      BaseActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
