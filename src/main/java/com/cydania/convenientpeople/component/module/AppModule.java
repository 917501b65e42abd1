/*
 * Supplies app-wide bindings: the MyApplication passed to the constructor, qualified with
 * ContextLife("Application"), and a RetrofitHelper. Both are Singleton, so a singleton component
 * creates each only once.
 */
package com.cydania.convenientpeople.component.module;

import com.cydania.convenientpeople.MyApplication;
import com.cydania.convenientpeople.component.ContextLife;
import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides @Singleton @ContextLife("Application")

    MyApplication provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    RetrofitHelper provideRetrofitHelper() {
        return new RetrofitHelper();
    }

}
