/*
 * Dagger factory for HomeFragmentPreserter: create() returns the one shared factory, while get()
 * and newHomeFragmentPreserter() build a new presenter on every call.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import dagger.internal.Factory;

public final class HomeFragmentPreserter_Factory implements Factory<HomeFragmentPreserter> {
  private static final HomeFragmentPreserter_Factory INSTANCE = new HomeFragmentPreserter_Factory();

  @Override
  public HomeFragmentPreserter get() {
    return new HomeFragmentPreserter();
  }

  public static HomeFragmentPreserter_Factory create() {
    return INSTANCE;
  }

  public static HomeFragmentPreserter newHomeFragmentPreserter() {
    return new HomeFragmentPreserter();
  }
}
