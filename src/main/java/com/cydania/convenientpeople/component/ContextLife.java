/*
 * Dagger qualifier separating bindings by string; @ContextLife and @ContextLife("Application") are
 * the same key.
 */
package com.cydania.convenientpeople.component;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@Documented
public @interface  ContextLife {

  String value() default "Application";}
