package com.cydania.convenientpeople.component;

import com.cydania.convenientpeople.MyApplication;
import com.cydania.convenientpeople.component.module.AppModule;
import com.cydania.convenientpeople.component.module.AppModule_ProvideApplicationContextFactory;
import com.cydania.convenientpeople.component.module.AppModule_ProvideRetrofitHelperFactory;
import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The application-wide component. Both bindings are Singleton, so each is wrapped in DoubleCheck:
 * one MyApplication and one RetrofitHelper for the life of this component. The RetrofitHelper is
 * made on the first retrofitHelper() call.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<MyApplication> provideApplicationContextProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideRetrofitHelperProvider =
        DoubleCheck.provider(AppModule_ProvideRetrofitHelperFactory.create(builder.appModule));
  }

  @Override
  public MyApplication getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    return provideRetrofitHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * AppModule has no default constructor, so it must be set; otherwise this throws
     * IllegalStateException.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
