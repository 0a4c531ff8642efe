/*
 * Supplies SettingPresenter instances to Dagger. get and newSettingPresenter each build a new
 * presenter on every call, while create always returns the one shared factory held in INSTANCE.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import dagger.internal.Factory;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private static final SettingPresenter_Factory INSTANCE = new SettingPresenter_Factory();

  @Override
  public SettingPresenter get() {
    return new SettingPresenter();
  }

  public static SettingPresenter_Factory create() {
    return INSTANCE;
  }

  public static SettingPresenter newSettingPresenter() {
    return new SettingPresenter();
  }
}
