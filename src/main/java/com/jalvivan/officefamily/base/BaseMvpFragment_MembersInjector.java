/*
 * Fills BaseMvpFragment's protected mPresenter from a Provider. injectMembers takes one presenter
 * per call and assigns it through the static injectMPresenter. That method sits in the same
 * package, so it can write the field directly.
 */
package com.jalvivan.officefamily.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field declared in BaseMvpFragment. The fragments' injectors and
 * DaggerFragmentComponent call the static injectMPresenter.
 */
public final class BaseMvpFragment_MembersInjector<T extends BaseMvpPresenter>
    implements MembersInjector<BaseMvpFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseMvpPresenter> MembersInjector<BaseMvpFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMvpFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    // Asks the provider on every injection, so a recreated view receives whatever presenter that
    // provider hands out.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseMvpPresenter> void injectMPresenter(
      BaseMvpFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
