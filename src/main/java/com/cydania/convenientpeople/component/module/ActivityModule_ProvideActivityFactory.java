/*
 * Dagger factory that exposes ActivityModule.provideActivity as a Factory and turns a null result
 * into a NullPointerException with a fixed message.
 */
package com.cydania.convenientpeople.component.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls the module on every use and caches nothing; DaggerActivityComponent wraps it in
 * DoubleCheck.
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  /**
   * Static path for callers that hold a module but no factory; it applies the same null check as
   * get().
   */
  public static Activity proxyProvideActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
