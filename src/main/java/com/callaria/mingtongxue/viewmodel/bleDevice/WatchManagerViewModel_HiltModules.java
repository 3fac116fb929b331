/*
 * Holds two nested classes tied to WatchManagerViewModel, and none of them can be instantiated
 * from outside because every constructor is private.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice;

import androidx.lifecycle.ViewModel;

public final class WatchManagerViewModel_HiltModules {
  private WatchManagerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WatchManagerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
