/*
 * Dagger factory that hands out one shared factory instance but a new
 * GraphicTutorialsFragmentPresenter from each get() or newGraphicTutorialsFragmentPresenter()
 * call; with no constructor dependencies, nothing is injected.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import dagger.internal.Factory;

public final class GraphicTutorialsFragmentPresenter_Factory implements Factory<GraphicTutorialsFragmentPresenter> {
  private static final GraphicTutorialsFragmentPresenter_Factory INSTANCE = new GraphicTutorialsFragmentPresenter_Factory();

  @Override
  public GraphicTutorialsFragmentPresenter get() {
    return new GraphicTutorialsFragmentPresenter();
  }

  public static GraphicTutorialsFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static GraphicTutorialsFragmentPresenter newGraphicTutorialsFragmentPresenter() {
    return new GraphicTutorialsFragmentPresenter();
  }
}
