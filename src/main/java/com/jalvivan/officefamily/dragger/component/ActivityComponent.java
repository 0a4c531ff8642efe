/*
 * Declares the activity-level Dagger component, scoped with ActivityScope, which depends on
 * AppComponent and takes its bindings from ActivityModule. Callers build it through
 * DaggerActivityComponent.builder() with both inputs. They then call inject on the activity before
 * reading its presenter, because inject is the only call that assigns that field. getActivity
 * hands out the Activity that ActivityModule provides.
 */
package com.jalvivan.officefamily.dragger.component;

import android.app.Activity;

import com.jalvivan.officefamily.dragger.ActivityScope;
import com.jalvivan.officefamily.dragger.module.ActivityModule;
import com.jalvivan.officefamily.ui.activity.CourseCatalogueActivity;
import com.jalvivan.officefamily.ui.activity.CoursePracticeActivity;
import com.jalvivan.officefamily.ui.activity.HelpFeedbackActivity;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.MyCollectionActivity;
import com.jalvivan.officefamily.ui.activity.MyShareActivity;
import com.jalvivan.officefamily.ui.activity.NoteListActivity;
import com.jalvivan.officefamily.ui.activity.NoteToEditActivity;
import com.jalvivan.officefamily.ui.activity.PPTTemplateActivity;
import com.jalvivan.officefamily.ui.activity.PptMbActivity;
import com.jalvivan.officefamily.ui.activity.SettingActivity;
import com.jalvivan.officefamily.ui.activity.SkillsTweetsActivity;
import com.jalvivan.officefamily.ui.activity.SplashActivity;
import com.jalvivan.officefamily.ui.activity.VideoDetailsActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.ui.activity.WebUrlActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Returns the Activity from ActivityModule; because its provider is memoized, repeated calls
     * on one component instance give back the same object.
     */
    Activity getActivity();

    /**
     * There is one overload per activity type, and Java picks the overload by the static type of
     * the argument. An activity therefore has to be passed as its own class; passed as a shared
     * supertype, the call would not resolve to these methods.
     */
    void inject(LoginActivity loginActivity);

    void inject(HelpFeedbackActivity helpFeedbackActivity);

    void inject(MyShareActivity myShareActivity);

    void inject(MyCollectionActivity myCollectionActivity);

    void inject(VipActivity vipActivity);

    void inject(VideoDetailsActivity videoDetailsActivity);

    void inject(NoteToEditActivity noteToEditActivity);

    void inject(NoteListActivity noteListActivity);

    void inject(WebUrlActivity webUrlActivity);

    void inject(SettingActivity settingActivity);

    void inject(PPTTemplateActivity pptTemplateActivity);

    void inject(PptMbActivity pptMbActivity);

    void inject(SplashActivity splashActivity);

    void inject(CourseCatalogueActivity courseCatalogueActivity);

    void inject(SkillsTweetsActivity skillsTweetsActivity);

    void inject(CoursePracticeActivity coursePracticeActivity);

}
