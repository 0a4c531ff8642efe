/*
 * Implements ActivityComponent. A Builder collects an ActivityModule and an AppComponent,
 * rejecting null or missing ones, and the constructor wraps the module's activity factory in a
 * memoizing provider. Each public inject overload forwards to a private helper, which creates a
 * fresh presenter and stores it into the activity through BaseMvpActivity_MembersInjector.
 * Presenters are never cached: a second inject on the same activity replaces the first presenter
 * with a new one. Only the Activity binding is held per component instance.
 */
package com.jalvivan.officefamily.dragger.component;

import android.app.Activity;

import com.jalvivan.officefamily.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.officefamily.dragger.module.ActivityModule;
import com.jalvivan.officefamily.dragger.module.ActivityModule_ProvideActivityFactory;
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
import com.jalvivan.officefamily.ui.activity.presenter.CourseCataloguePresenter;
import com.jalvivan.officefamily.ui.activity.presenter.CoursePracticePresenter;
import com.jalvivan.officefamily.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.officefamily.ui.activity.presenter.LoginPresenter;
import com.jalvivan.officefamily.ui.activity.presenter.MyCollectionPresenter;
import com.jalvivan.officefamily.ui.activity.presenter.MySharePresenter;
import com.jalvivan.officefamily.ui.activity.presenter.NoteListPresenter;
import com.jalvivan.officefamily.ui.activity.presenter.NoteToEditPresenter;
import com.jalvivan.officefamily.ui.activity.presenter.PPTTemplatepresenter;
import com.jalvivan.officefamily.ui.activity.presenter.PptMbPreserter;
import com.jalvivan.officefamily.ui.activity.presenter.SettingPresenter;
import com.jalvivan.officefamily.ui.activity.presenter.SkillsTweetsPresenter;
import com.jalvivan.officefamily.ui.activity.presenter.SplashPresenter;
import com.jalvivan.officefamily.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.officefamily.ui.activity.presenter.VipPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Holds the Activity binding; it is assigned once in initialize and read by getActivity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Private, so instances come only from Builder.build, which has already verified that both
   * arguments are non-null.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    initialize(activityModuleParam, appComponentParam);
  }

  /**
   * Usage order is builder(), then activityModule(...) and appComponent(...) in either order, then
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {

    // DoubleCheck.provider memoizes the factory: the first get asks the module for the Activity,
    // and every later get returns that same object, which matches the component's ActivityScope.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  @Override
  public Activity getActivity() {
    // DoubleCheck guards the first call with locking, so concurrent callers still consult the
    // module at most once per component.
    return provideActivityProvider.get();
  }

  /**
   * The public overloads only delegate; the private helpers return the instance they fill, and
   * these void overloads discard it.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(HelpFeedbackActivity helpFeedbackActivity) {
    injectHelpFeedbackActivity(helpFeedbackActivity);
  }

  @Override
  public void inject(MyShareActivity myShareActivity) {
    injectMyShareActivity(myShareActivity);
  }

  @Override
  public void inject(MyCollectionActivity myCollectionActivity) {
    injectMyCollectionActivity(myCollectionActivity);
  }

  @Override
  public void inject(VipActivity vipActivity) {
    injectVipActivity(vipActivity);
  }

  @Override
  public void inject(VideoDetailsActivity videoDetailsActivity) {
    injectVideoDetailsActivity(videoDetailsActivity);
  }

  @Override
  public void inject(NoteToEditActivity noteToEditActivity) {
    injectNoteToEditActivity(noteToEditActivity);
  }

  @Override
  public void inject(NoteListActivity noteListActivity) {
    injectNoteListActivity(noteListActivity);
  }

  @Override
  public void inject(WebUrlActivity webUrlActivity) {
    injectWebUrlActivity(webUrlActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void inject(PPTTemplateActivity pptTemplateActivity) {
    injectPPTTemplateActivity(pptTemplateActivity);
  }

  @Override
  public void inject(PptMbActivity pptMbActivity) {
    injectPptMbActivity(pptMbActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(CourseCatalogueActivity courseCatalogueActivity) {
    injectCourseCatalogueActivity(courseCatalogueActivity);
  }

  @Override
  public void inject(SkillsTweetsActivity skillsTweetsActivity) {
    injectSkillsTweetsActivity(skillsTweetsActivity);
  }

  @Override
  public void inject(CoursePracticeActivity coursePracticeActivity) {
    injectCoursePracticeActivity(coursePracticeActivity);
  }

  /**
   * A new LoginPresenter is created through its no-argument constructor on every call, rather than
   * taken from a provider. It is then assigned to the activity's mPresenter by the members
   * injector, so each inject call yields an independent presenter and nothing from the component
   * graph is used.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    return instance;
  }

  /**
   * Same pattern as the login helper: one new presenter per call, written into the activity's
   * presenter field.
   */
  private HelpFeedbackActivity injectHelpFeedbackActivity(HelpFeedbackActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new HelpFeedbackPresenter());
    return instance;
  }

  private MyShareActivity injectMyShareActivity(MyShareActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MySharePresenter());
    return instance;
  }

  private MyCollectionActivity injectMyCollectionActivity(MyCollectionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MyCollectionPresenter());
    return instance;
  }

  private VipActivity injectVipActivity(VipActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VipPresenter());
    return instance;
  }

  private VideoDetailsActivity injectVideoDetailsActivity(VideoDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoDetailsPresenter());
    return instance;
  }

  private NoteToEditActivity injectNoteToEditActivity(NoteToEditActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NoteToEditPresenter());
    return instance;
  }

  private NoteListActivity injectNoteListActivity(NoteListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NoteListPresenter());
    return instance;
  }

  private WebUrlActivity injectWebUrlActivity(WebUrlActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoDetailsPresenter());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SettingPresenter());
    return instance;
  }

  /**
   * PPTTemplatepresenter is used here exactly as its class is spelled; a new instance is made on
   * each call.
   */
  private PPTTemplateActivity injectPPTTemplateActivity(PPTTemplateActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PPTTemplatepresenter());
    return instance;
  }

  /**
   * PptMbActivity receives a fresh PptMbPreserter each time this helper runs.
   */
  private PptMbActivity injectPptMbActivity(PptMbActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PptMbPreserter());
    return instance;
  }

  /**
   * SplashActivity gets its own SplashPresenter; no state carries over between calls.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SplashPresenter());
    return instance;
  }

  private CourseCatalogueActivity injectCourseCatalogueActivity(CourseCatalogueActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CourseCataloguePresenter());
    return instance;
  }

  private SkillsTweetsActivity injectSkillsTweetsActivity(SkillsTweetsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SkillsTweetsPresenter());
    return instance;
  }

  private CoursePracticeActivity injectCoursePracticeActivity(
      CoursePracticeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CoursePracticePresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. A setter may be called more than once, and the last value
   * passed wins.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once, so a null module fails here
     * rather than later in build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Null is rejected in the same way as for the module setter.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if a setter was never called. For
     * example, calling build() after only activityModule(...) fails on the AppComponent check.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() returns a new component with its own memoized provider, so the cached
      // Activity belongs to that component and not to the whole app.
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
