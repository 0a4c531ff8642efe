/*
 * Supplies VideoDetailsPresenter instances to Dagger. get and newVideoDetailsPresenter each build
 * a new presenter on every call, while create always returns the single shared factory held in
 * INSTANCE.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import dagger.internal.Factory;

public final class VideoDetailsPresenter_Factory implements Factory<VideoDetailsPresenter> {
  private static final VideoDetailsPresenter_Factory INSTANCE = new VideoDetailsPresenter_Factory();

  @Override
  public VideoDetailsPresenter get() {
    return new VideoDetailsPresenter();
  }

  public static VideoDetailsPresenter_Factory create() {
    return INSTANCE;
  }

  public static VideoDetailsPresenter newVideoDetailsPresenter() {
    return new VideoDetailsPresenter();
  }
}
