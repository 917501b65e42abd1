/*
 * Application-wide Dagger graph backed by AppModule; its provision methods are the only objects
 * ActivityComponent can reach from it.
 */
package com.cydania.convenientpeople.component;

import com.cydania.convenientpeople.MyApplication;
import com.cydania.convenientpeople.component.module.AppModule;
import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Scoped bindings live once per AppComponent instance.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    /**
     * 获取MyApplication(必须要依赖注入AppModule)
     */
    @ContextLife("Application")
    MyApplication getContext();  // 提供App的Context

    /**
     * 获取RetrofitHelper(必须要依赖注入AppModule)
     */
    RetrofitHelper retrofitHelper();  // 提供http的帮助类

}
