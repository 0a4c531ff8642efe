/*
 * Injects a MyShareActivity's presenter. The Provider given to the constructor or to create is
 * kept, and each injectMembers call asks it for a MySharePresenter and passes that, with the
 * activity, to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.jalvivan.officefamily.ui.activity;

import com.jalvivan.officefamily.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.officefamily.ui.activity.presenter.MySharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyShareActivity_MembersInjector implements MembersInjector<MyShareActivity> {
  private final Provider<MySharePresenter> mPresenterProvider;

  public MyShareActivity_MembersInjector(Provider<MySharePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyShareActivity> create(
      Provider<MySharePresenter> mPresenterProvider) {
    return new MyShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyShareActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
