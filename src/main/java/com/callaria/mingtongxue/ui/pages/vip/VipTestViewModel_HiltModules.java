/*
 * Dependency-injection modules for VipTestViewModel: BindsModule binds it as a ViewModel, and
 * KeyModule's provide always returns true.
 */
package com.callaria.mingtongxue.ui.pages.vip;

import androidx.lifecycle.ViewModel;

public final class VipTestViewModel_HiltModules {
  private VipTestViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VipTestViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
