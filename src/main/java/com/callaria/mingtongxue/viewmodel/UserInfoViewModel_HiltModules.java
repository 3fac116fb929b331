/*
 * Groups UserInfoViewModel's nested modules: BindsModule relates it to ViewModel, and KeyModule
 * returns its fully qualified class name as its key.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class UserInfoViewModel_HiltModules {
  private UserInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This exposes UserInfoViewModel under the ViewModel type.
     */
    public abstract ViewModel binds(UserInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Equals the class's package plus name as written; the literal does not change if the class
      // is renamed or moved.
      return "com.callaria.mingtongxue.viewmodel.UserInfoViewModel";
    }
  }
}
