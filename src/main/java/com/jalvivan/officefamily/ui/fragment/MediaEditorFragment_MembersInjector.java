/*
 * Dagger members injector for MediaEditorFragment: each injectMembers call takes a presenter from
 * the provider and hands it to BaseMvpFragment_MembersInjector.injectMPresenter, to be stored as
 * the fragment's mPresenter.
 */
package com.jalvivan.officefamily.ui.fragment;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaEditorFragment_MembersInjector implements MembersInjector<MediaEditorFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public MediaEditorFragment_MembersInjector(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MediaEditorFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new MediaEditorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MediaEditorFragment instance) {
    // Calls get() on every injection, so the provider decides whether instances are shared.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
