/*
 * Holds a binding that presents ViewCommentsViewModel as a ViewModel and a key holder whose
 * provide() returns true on every call; both are uninstantiable.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import androidx.lifecycle.ViewModel;

public final class ViewCommentsViewModel_HiltModules {
  private ViewCommentsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ViewCommentsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
