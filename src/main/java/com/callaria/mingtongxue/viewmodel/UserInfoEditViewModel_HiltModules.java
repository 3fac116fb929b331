package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.f1_2;

public final class UserInfoEditViewModel_HiltModules {
  private UserInfoEditViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract and privately constructed: only the declared binding signature is used.
     */
    public abstract f1_2 binds(UserInfoEditViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
