/*
 * Gives a TemplateFragment its VideoCourseFragmentPresenter through Dagger. injectMembers asks the
 * provider for one presenter per call and writes it into the base class field through
 * BaseMvpFragment_MembersInjector.injectMPresenter. create is a static factory that does the same
 * as the constructor.
 */
package com.jalvivan.officefamily.ui.fragment;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.presenter.VideoCourseFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateFragment_MembersInjector implements MembersInjector<TemplateFragment> {
  /**
   * Kept for the injector's lifetime and queried once on each injectMembers call.
   */
  private final Provider<VideoCourseFragmentPresenter> mPresenterProvider;

  public TemplateFragment_MembersInjector(
      Provider<VideoCourseFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TemplateFragment> create(
      Provider<VideoCourseFragmentPresenter> mPresenterProvider) {
    return new TemplateFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TemplateFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
