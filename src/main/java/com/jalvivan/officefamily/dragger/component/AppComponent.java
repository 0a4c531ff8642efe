/*
 * Application-wide singleton component built from AppModule. It exposes the MyApplication object
 * under the "Application" qualifier, so components that declare AppComponent as a dependency can
 * draw on it.
 */
package com.jalvivan.officefamily.dragger.component;

import com.jalvivan.officefamily.MyApplication;
import com.jalvivan.officefamily.dragger.ContextLife;
import com.jalvivan.officefamily.dragger.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    @ContextLife("Application")
    MyApplication getContext();

}
