/*
 * Injects a presenter into a GraphicTuFragment. It keeps a Provider for
 * GraphicTutorialsFragmentPresenter, and on each injectMembers call it takes one instance from
 * that provider. It then passes the instance, with the fragment, to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.jalvivan.officefamily.ui.fragment;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GraphicTuFragment_MembersInjector implements MembersInjector<GraphicTuFragment> {
  private final Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider;

  public GraphicTuFragment_MembersInjector(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GraphicTuFragment> create(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    return new GraphicTuFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GraphicTuFragment instance) {
    // The provider is asked once per injection. Whether the fragment gets a shared presenter or a
    // new one therefore depends on that provider's scoping.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
