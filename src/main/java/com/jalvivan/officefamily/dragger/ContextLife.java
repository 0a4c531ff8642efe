/*
 * Qualifier whose string value tells apart bindings of the same Context type; when no value is
 * given it defaults to "Application", the value AppComponent also states explicitly.
 */
package com.jalvivan.officefamily.dragger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * @des 为了将Application和Activity类型的Context区分开
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    String value() default "Application";
}
