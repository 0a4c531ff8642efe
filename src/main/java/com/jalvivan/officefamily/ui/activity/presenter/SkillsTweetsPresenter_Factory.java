/*
 * Supplies SkillsTweetsPresenter instances to Dagger. get and newSkillsTweetsPresenter each build
 * a new presenter on every call, while create always returns the single shared factory held in
 * INSTANCE.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import dagger.internal.Factory;

public final class SkillsTweetsPresenter_Factory implements Factory<SkillsTweetsPresenter> {
  private static final SkillsTweetsPresenter_Factory INSTANCE = new SkillsTweetsPresenter_Factory();

  @Override
  public SkillsTweetsPresenter get() {
    return new SkillsTweetsPresenter();
  }

  public static SkillsTweetsPresenter_Factory create() {
    return INSTANCE;
  }

  public static SkillsTweetsPresenter newSkillsTweetsPresenter() {
    return new SkillsTweetsPresenter();
  }
}
