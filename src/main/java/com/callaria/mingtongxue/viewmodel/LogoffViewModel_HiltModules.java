/*
 * Pairs BindsModule, which declares LogoffViewModel as a ViewModel binding, with KeyModule, whose
 * provide() returns true. Private constructors prevent instances.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class LogoffViewModel_HiltModules {
  private LogoffViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LogoffViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
