/*
 * Holds two nested holders with private constructors: BindsModule declares an abstract binding of
 * DataDetailViewModel as a ViewModel, and KeyModule.provide returns the constant true.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import androidx.lifecycle.ViewModel;

public final class DataDetailViewModel_HiltModules {
  private DataDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DataDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
