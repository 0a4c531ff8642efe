/*
 * Supplies PPTTemplateActivity with its presenter: injectMembers asks the provider for one and
 * stores it through BaseMvpActivity's injector, so mPresenter is only usable after this has run.
 */
package com.jalvivan.officefamily.ui.activity;

import com.jalvivan.officefamily.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.officefamily.ui.activity.presenter.PPTTemplatepresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPTTemplateActivity_MembersInjector implements MembersInjector<PPTTemplateActivity> {
  private final Provider<PPTTemplatepresenter> mPresenterProvider;

  public PPTTemplateActivity_MembersInjector(Provider<PPTTemplatepresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PPTTemplateActivity> create(
      Provider<PPTTemplatepresenter> mPresenterProvider) {
    return new PPTTemplateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PPTTemplateActivity instance) {
    // Whether each call gets a new presenter or a shared one is up to the provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
