package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.f1_2;

public final class VipViewModel_HiltModules {
  private VipViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with a private constructor; no instance of this class is made.
     */
    public abstract f1_2 binds(VipViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
