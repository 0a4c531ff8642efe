/*
 * Dagger members injector for QuickShearFragment. create wraps a presenter Provider, and
 * injectMembers takes a CutTheHitFragmentPresenter from it and passes it to
 * BaseMvpFragment_MembersInjector.injectMPresenter for the fragment.
 */
package com.jalvivan.officefamily.ui.fragment;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickShearFragment_MembersInjector
    implements MembersInjector<QuickShearFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public QuickShearFragment_MembersInjector(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuickShearFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new QuickShearFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuickShearFragment instance) {
    // get() is called on every injection, so whether fragments share one presenter depends on the
    // Provider's binding scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
