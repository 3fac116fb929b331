package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.f1_2;

public final class MineViewModel_HiltModules {
  private MineViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract f1_2 binds(MineViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true, independent of any input or state.
     */
    public static boolean provide() {
      return true;
    }
  }
}
