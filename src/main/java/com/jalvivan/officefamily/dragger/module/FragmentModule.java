/*
 * Dagger module built per fragment by BaseMvpFragment. It keeps the fragment, not its activity, so
 * the activity is looked up only when a FragmentComponent first asks for it.
 */
package com.jalvivan.officefamily.dragger.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.dragger.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * The fragment's host activity, read when first asked for; FragmentScope caches it per
     * FragmentComponent.
     */
    @Provides
    @FragmentScope
    Activity provideActivity() {
        // getActivity returns null before the fragment is attached or after it is detached. The
        // factory's null check then throws.
        return mFragment.getActivity();
    }
}
