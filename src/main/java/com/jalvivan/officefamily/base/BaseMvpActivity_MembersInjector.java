/*
 * Fills BaseMvpActivity's protected mPresenter from a Provider. injectMembers takes one presenter
 * per call and assigns it through the static injectMPresenter. That method sits in the same
 * package, so it can write the field directly.
 */
package com.jalvivan.officefamily.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field declared in BaseMvpActivity. The screens' injectors and
 * DaggerActivityComponent call the static injectMPresenter.
 */
public final class BaseMvpActivity_MembersInjector<T extends BaseMvpPresenter>
    implements MembersInjector<BaseMvpActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseMvpPresenter> MembersInjector<BaseMvpActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMvpActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<T> instance) {
    // Asks the provider on every injection, so whether two activities share a presenter depends on
    // that provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseMvpPresenter> void injectMPresenter(
      BaseMvpActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
