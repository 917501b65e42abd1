/*
 * Dagger factory that adapts AppModule.provideApplicationContext to a Factory. Both get() and the
 * static proxy reject a null application with a NullPointerException.
 */
package com.cydania.convenientpeople.component.module;

import com.cydania.convenientpeople.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls the module on every use; the module always hands back the same application.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<MyApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyApplication get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores the module; nothing is provided until get() is called.
   */
  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  public static MyApplication proxyProvideApplicationContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
