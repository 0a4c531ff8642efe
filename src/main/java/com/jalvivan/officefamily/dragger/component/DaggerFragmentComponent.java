/*
 * Implements FragmentComponent in the same way as the activity component. A Builder takes a
 * FragmentModule and an AppComponent, checks both, and the constructor memoizes the module's
 * Activity factory. Each public inject overload forwards to a private helper, which constructs a
 * new presenter with its no-argument constructor and writes it into the fragment through
 * BaseMvpFragment_MembersInjector. Presenters are not cached, so repeated inject calls on one
 * fragment replace its presenter each time.
 */
package com.jalvivan.officefamily.dragger.component;

import android.app.Activity;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.dragger.module.FragmentModule;
import com.jalvivan.officefamily.dragger.module.FragmentModule_ProvideActivityFactory;
import com.jalvivan.officefamily.ui.fragment.CutTheHitFragment;
import com.jalvivan.officefamily.ui.fragment.GraphicTuFragment;
import com.jalvivan.officefamily.ui.fragment.HomeFragment;
import com.jalvivan.officefamily.ui.fragment.MediaEditorFragment;
import com.jalvivan.officefamily.ui.fragment.MineFragment;
import com.jalvivan.officefamily.ui.fragment.PptTemplateFragment;
import com.jalvivan.officefamily.ui.fragment.PurchaseFragment;
import com.jalvivan.officefamily.ui.fragment.QuickShearFragment;
import com.jalvivan.officefamily.ui.fragment.TemplateFragment;
import com.jalvivan.officefamily.ui.fragment.VideoJcFragment;
import com.jalvivan.officefamily.ui.fragment.WordTemplateFragment;
import com.jalvivan.officefamily.ui.fragment.presenter.CutTheHitFragmentPresenter;
import com.jalvivan.officefamily.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;
import com.jalvivan.officefamily.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.officefamily.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.officefamily.ui.fragment.presenter.PurchaseFragmentPresenter;
import com.jalvivan.officefamily.ui.fragment.presenter.VideoCourseFragmentPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Holds the memoized Activity binding from FragmentModule; it is set once in initialize.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Private, so instances come only from Builder.build after both inputs have been checked.
   */
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {

    // DoubleCheck.provider makes the first get call the module factory and every later get return
    // that same Activity for this component.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  @Override
  public Activity getActivity() {
    // Returns the Activity from FragmentModule; repeated calls on the same component give back one
    // object.
    return provideActivityProvider.get();
  }

  /**
   * The public overloads only delegate to the private helpers and discard the instance those
   * helpers return.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  @Override
  public void inject(VideoJcFragment videoJcFragment) {
    injectVideoJcFragment(videoJcFragment);
  }

  @Override
  public void inject(CutTheHitFragment cutTheHitFragment) {
    injectCutTheHitFragment(cutTheHitFragment);
  }

  @Override
  public void inject(MediaEditorFragment mediaEditorFragment) {
    injectMediaEditorFragment(mediaEditorFragment);
  }

  @Override
  public void inject(QuickShearFragment quickShearFragment) {
    injectQuickShearFragment(quickShearFragment);
  }

  @Override
  public void inject(GraphicTuFragment graphicTuFragment) {
    injectGraphicTuFragment(graphicTuFragment);
  }

  @Override
  public void inject(TemplateFragment templateFragment) {
    injectTemplateFragment(templateFragment);
  }

  @Override
  public void inject(PptTemplateFragment pptTemplateFragment) {
    injectPptTemplateFragment(pptTemplateFragment);
  }

  @Override
  public void inject(WordTemplateFragment wordTemplateFragment) {
    injectWordTemplateFragment(wordTemplateFragment);
  }

  @Override
  public void inject(PurchaseFragment purchaseFragment) {
    injectPurchaseFragment(purchaseFragment);
  }

  /**
   * HomeFragmentPreserter is used as its class is spelled. A new instance is assigned to the
   * fragment's mPresenter on each call.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new HomeFragmentPreserter());
    return instance;
  }

  /**
   * MineFragment gets a fresh MineFragmentPresenter per call, not shared with any other fragment.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MineFragmentPresenter());
    return instance;
  }

  /**
   * VideoJcFragment is paired with a new VideoCourseFragmentPresenter on every call.
   */
  private VideoJcFragment injectVideoJcFragment(VideoJcFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new VideoCourseFragmentPresenter());
    return instance;
  }

  /**
   * CutTheHitFragment gets its own new CutTheHitFragmentPresenter instance.
   */
  private CutTheHitFragment injectCutTheHitFragment(CutTheHitFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  private MediaEditorFragment injectMediaEditorFragment(MediaEditorFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  private QuickShearFragment injectQuickShearFragment(QuickShearFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  /**
   * GraphicTuFragment receives a new GraphicTutorialsFragmentPresenter each time.
   */
  private GraphicTuFragment injectGraphicTuFragment(GraphicTuFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GraphicTutorialsFragmentPresenter());
    return instance;
  }

  private TemplateFragment injectTemplateFragment(TemplateFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new VideoCourseFragmentPresenter());
    return instance;
  }

  private PptTemplateFragment injectPptTemplateFragment(PptTemplateFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GraphicTutorialsFragmentPresenter());
    return instance;
  }

  private WordTemplateFragment injectWordTemplateFragment(WordTemplateFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GraphicTutorialsFragmentPresenter());
    return instance;
  }

  /**
   * PurchaseFragment gets a fresh PurchaseFragmentPresenter; no dependency from the component
   * graph is passed into it.
   */
  private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new PurchaseFragmentPresenter());
    return instance;
  }

  /**
   * Collects the FragmentModule and the AppComponent; the setters may be called in any order, and
   * a repeated call keeps the last value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once for a null module.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * A null AppComponent is rejected immediately in the same way.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was skipped, for
     * example when only fragmentModule(...) was called.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() yields a separate component with its own cached Activity.
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
