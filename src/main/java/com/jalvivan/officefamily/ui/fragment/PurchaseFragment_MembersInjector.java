/*
 * Supplies PurchaseFragment's presenter. create wraps a Provider, and injectMembers takes a
 * presenter from that provider and passes it with the fragment to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.jalvivan.officefamily.ui.fragment;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.presenter.PurchaseFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseFragment_MembersInjector implements MembersInjector<PurchaseFragment> {
  private final Provider<PurchaseFragmentPresenter> mPresenterProvider;

  public PurchaseFragment_MembersInjector(Provider<PurchaseFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PurchaseFragment> create(
      Provider<PurchaseFragmentPresenter> mPresenterProvider) {
    return new PurchaseFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PurchaseFragment instance) {
    // The provider is asked again on each call, so the provider alone decides whether presenters
    // are shared.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
