/*
 * Gives a VideoJcFragment its VideoCourseFragmentPresenter through Dagger. Each injectMembers call
 * takes one presenter from the provider and stores it in the base class field via
 * BaseMvpFragment_MembersInjector.injectMPresenter. create is a static factory that does the same
 * as the constructor.
 */
package com.jalvivan.officefamily.ui.fragment;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.presenter.VideoCourseFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoJcFragment_MembersInjector implements MembersInjector<VideoJcFragment> {
  /**
   * Kept for the injector's lifetime and queried once per injectMembers call.
   */
  private final Provider<VideoCourseFragmentPresenter> mPresenterProvider;

  public VideoJcFragment_MembersInjector(
      Provider<VideoCourseFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoJcFragment> create(
      Provider<VideoCourseFragmentPresenter> mPresenterProvider) {
    return new VideoJcFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoJcFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
