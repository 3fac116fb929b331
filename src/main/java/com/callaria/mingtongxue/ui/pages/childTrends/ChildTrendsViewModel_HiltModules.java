/*
 * Holds two non-instantiable nested classes for ChildTrendsViewModel: BindsModule declares binds,
 * typing it as ViewModel, and KeyModule.provide always returns true.
 */
package com.callaria.mingtongxue.ui.pages.childTrends;

import androidx.lifecycle.ViewModel;

public final class ChildTrendsViewModel_HiltModules {
  private ChildTrendsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChildTrendsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
