/*
 * Injects a presenter into a CutTheHitFragment. It keeps a Provider for
 * CutTheHitFragmentPresenter, and on each injectMembers call it takes one instance from that
 * provider. It then passes the instance, with the fragment, to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.jalvivan.officefamily.ui.fragment;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutTheHitFragment_MembersInjector implements MembersInjector<CutTheHitFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public CutTheHitFragment_MembersInjector(Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutTheHitFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new CutTheHitFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CutTheHitFragment instance) {
    // The provider is asked once per injection. Whether the fragment gets a shared presenter or a
    // new one therefore depends on that provider's scoping.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
