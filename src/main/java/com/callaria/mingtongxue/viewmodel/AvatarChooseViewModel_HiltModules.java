/*
 * Groups two modules for AvatarChooseViewModel, neither instantiable. BindsModule declares a
 * bodiless binding of the view model as a ViewModel, and KeyModule.provide always returns true.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AvatarChooseViewModel_HiltModules {
  private AvatarChooseViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AvatarChooseViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
