/*
 * Groups two nested holders for HomeSchoolAskViewModel. BindsModule declares an abstract binding
 * from the view model to ViewModel, and KeyModule returns a constant true; private constructors
 * stop instantiation.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class HomeSchoolAskViewModel_HiltModules {
  private HomeSchoolAskViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeSchoolAskViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
