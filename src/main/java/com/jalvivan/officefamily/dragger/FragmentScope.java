/*
 * Defines a Dagger scope annotation, kept at runtime, which FragmentComponent carries on its
 * declaration.
 */
package com.jalvivan.officefamily.dragger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
