/*
 * Binds UserInfoEditViewModel as a ViewModel through an abstract method, alongside a key module
 * whose provide() returns true unconditionally.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class UserInfoEditViewModel_HiltModules {
  private UserInfoEditViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UserInfoEditViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
