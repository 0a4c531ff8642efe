/*
 * Supplies CourseCatalogueActivity's presenter through Dagger. create wraps a provider of
 * CourseCataloguePresenter, and injectMembers takes a presenter from it and passes it, with the
 * activity, to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.jalvivan.officefamily.ui.activity;

import com.jalvivan.officefamily.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.officefamily.ui.activity.presenter.CourseCataloguePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseCatalogueActivity_MembersInjector
    implements MembersInjector<CourseCatalogueActivity> {
  private final Provider<CourseCataloguePresenter> mPresenterProvider;

  public CourseCatalogueActivity_MembersInjector(
      Provider<CourseCataloguePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseCatalogueActivity> create(
      Provider<CourseCataloguePresenter> mPresenterProvider) {
    return new CourseCatalogueActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseCatalogueActivity instance) {
    // A presenter is fetched from the provider on every injection; whether it is a new instance
    // depends on the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
