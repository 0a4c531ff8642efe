/*
 * Supplies WebUrlActivity's presenter. The static create wraps a presenter provider. Each
 * injectMembers call takes one presenter from that provider and passes it, with the activity, to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.jalvivan.officefamily.ui.activity;

import com.jalvivan.officefamily.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.officefamily.ui.activity.presenter.VideoDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebUrlActivity_MembersInjector implements MembersInjector<WebUrlActivity> {
  private final Provider<VideoDetailsPresenter> mPresenterProvider;

  public WebUrlActivity_MembersInjector(Provider<VideoDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebUrlActivity> create(
      Provider<VideoDetailsPresenter> mPresenterProvider) {
    return new WebUrlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebUrlActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
