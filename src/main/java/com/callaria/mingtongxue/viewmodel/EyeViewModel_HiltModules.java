/*
 * Holds two modules for EyeViewModel that cannot be instantiated. BindsModule declares a bodiless
 * binding as a ViewModel, and KeyModule.provide always returns true.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class EyeViewModel_HiltModules {
  private EyeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EyeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
