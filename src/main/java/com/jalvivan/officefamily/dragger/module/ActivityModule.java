/*
 * Dagger module that exposes the activity it was built with. BaseMvpActivity builds a new module
 * for each component, so every ActivityComponent sees its own activity.
 */
package com.jalvivan.officefamily.dragger.module;

import android.app.Activity;

import com.jalvivan.officefamily.dragger.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * ActivityScope: one ActivityComponent hands out the same Activity on every call.
     */
    @Provides
    @ActivityScope
    Activity provideActivity() {
        return mActivity;
    }
}
