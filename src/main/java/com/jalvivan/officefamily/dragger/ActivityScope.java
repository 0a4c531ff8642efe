/*
 * Defines a Dagger scope annotation, kept at runtime, which ActivityComponent carries on its
 * declaration.
 */
package com.jalvivan.officefamily.dragger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
/*Dagger2 Activity级别的生命周期*/
public @interface ActivityScope {
}
