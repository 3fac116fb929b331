/*
 * Holds two nested classes tied to ClassCallViewModel: BindsModule declares binds, which takes the
 * view model as a ViewModel, and KeyModule.provide always returns true.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool.classCall;

import androidx.lifecycle.ViewModel;

public final class ClassCallViewModel_HiltModules {
  private ClassCallViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ClassCallViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
