/*
 * Supplies PptMbActivity with its presenter: injectMembers asks the provider for one and stores it
 * through BaseMvpActivity's injector, so initData can only call mPresenter after this has run.
 */
package com.jalvivan.officefamily.ui.activity;

import com.jalvivan.officefamily.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.officefamily.ui.activity.presenter.PptMbPreserter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PptMbActivity_MembersInjector implements MembersInjector<PptMbActivity> {
  private final Provider<PptMbPreserter> mPresenterProvider;

  public PptMbActivity_MembersInjector(Provider<PptMbPreserter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PptMbActivity> create(Provider<PptMbPreserter> mPresenterProvider) {
    return new PptMbActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PptMbActivity instance) {
    // The provider decides whether presenters are shared between calls.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
