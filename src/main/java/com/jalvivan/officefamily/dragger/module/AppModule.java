/*
 * Dagger module that supplies the MyApplication instance given to its constructor as a singleton,
 * qualified with ContextLife("Application"), so injectors receive that same instance.
 */
package com.jalvivan.officefamily.dragger.module;

import com.jalvivan.officefamily.MyApplication;
import com.jalvivan.officefamily.dragger.ContextLife;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @ContextLife("Application")
    @Provides
    @Singleton
    MyApplication provideApplicationContext() {
        return application;
    }


}
