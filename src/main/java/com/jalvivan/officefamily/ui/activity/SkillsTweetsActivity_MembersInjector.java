/*
 * Dagger members injector for SkillsTweetsActivity. create or the constructor stores a Provider of
 * SkillsTweetsPresenter. On each call, injectMembers takes one presenter from the provider and
 * passes it, with the instance, to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.jalvivan.officefamily.ui.activity;

import com.jalvivan.officefamily.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.officefamily.ui.activity.presenter.SkillsTweetsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillsTweetsActivity_MembersInjector implements MembersInjector<SkillsTweetsActivity> {
  private final Provider<SkillsTweetsPresenter> mPresenterProvider;

  public SkillsTweetsActivity_MembersInjector(
      Provider<SkillsTweetsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SkillsTweetsActivity> create(
      Provider<SkillsTweetsPresenter> mPresenterProvider) {
    return new SkillsTweetsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SkillsTweetsActivity instance) {
    // Provider.get runs on every injection, so whether activities share a presenter depends on the
    // provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
