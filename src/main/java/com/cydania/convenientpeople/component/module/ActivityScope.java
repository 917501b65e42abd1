/*
 * Runtime-retained Dagger scope annotation named ActivityScope.
 */
package com.cydania.convenientpeople.component.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
