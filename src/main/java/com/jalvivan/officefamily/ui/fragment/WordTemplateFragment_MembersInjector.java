/*
 * Gives a WordTemplateFragment its GraphicTutorialsFragmentPresenter through Dagger. injectMembers
 * takes one presenter from the provider per call and stores it in the base class field through
 * BaseMvpFragment_MembersInjector.injectMPresenter. create is a static factory that does the same
 * as the constructor.
 */
package com.jalvivan.officefamily.ui.fragment;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordTemplateFragment_MembersInjector implements MembersInjector<WordTemplateFragment> {
  /**
   * Kept for the injector's lifetime and queried once on each injectMembers call.
   */
  private final Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider;

  public WordTemplateFragment_MembersInjector(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WordTemplateFragment> create(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    return new WordTemplateFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WordTemplateFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
