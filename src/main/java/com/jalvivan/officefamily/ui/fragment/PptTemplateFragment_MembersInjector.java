/*
 * Gives a PptTemplateFragment its presenter through Dagger. create wraps a provider in a new
 * injector. Each call to injectMembers asks that provider for a presenter and hands it to the base
 * fragment's injector, which assigns mPresenter.
 */
package com.jalvivan.officefamily.ui.fragment;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PptTemplateFragment_MembersInjector implements MembersInjector<PptTemplateFragment> {
  private final Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider;
  
  public PptTemplateFragment_MembersInjector(Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }
  
  public static MembersInjector<PptTemplateFragment> create(Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    return new PptTemplateFragment_MembersInjector(mPresenterProvider);
  }
  
  @Override
  public void injectMembers(PptTemplateFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
