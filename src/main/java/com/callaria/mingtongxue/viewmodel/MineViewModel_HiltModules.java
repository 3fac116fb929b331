/*
 * Combines BindsModule, an abstract binding of MineViewModel as ViewModel, with KeyModule, whose
 * provide() returns true. Private constructors block instantiation.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MineViewModel_HiltModules {
  private MineViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MineViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
