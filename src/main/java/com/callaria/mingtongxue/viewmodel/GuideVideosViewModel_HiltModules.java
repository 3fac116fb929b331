/*
 * Groups two modules for GuideVideosViewModel, neither instantiable. BindsModule declares a
 * bodiless binding of the view model as a ViewModel, and KeyModule.provide always returns true.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class GuideVideosViewModel_HiltModules {
  private GuideVideosViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GuideVideosViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
