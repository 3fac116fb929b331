package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.f1_2;

public final class HomeSchoolAskViewModel_HiltModules {
  private HomeSchoolAskViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract f1_2 binds(HomeSchoolAskViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true, so every caller of the matching key factory receives the same constant.
     */
    public static boolean provide() {
      return true;
    }
  }
}
