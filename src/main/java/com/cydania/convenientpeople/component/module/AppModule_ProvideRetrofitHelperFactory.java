/*
 * Wraps AppModule.provideRetrofitHelper as a Dagger Factory. get() and the static proxy both call
 * the module method each time and throw NullPointerException if it returns null. No caching
 * happens here, so creating the helper only once per component needs a wrapper around this
 * factory.
 */
package com.cydania.convenientpeople.component.module;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final AppModule module;

  public AppModule_ProvideRetrofitHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RetrofitHelper get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRetrofitHelperFactory create(AppModule module) {
    return new AppModule_ProvideRetrofitHelperFactory(module);
  }

  public static RetrofitHelper proxyProvideRetrofitHelper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
