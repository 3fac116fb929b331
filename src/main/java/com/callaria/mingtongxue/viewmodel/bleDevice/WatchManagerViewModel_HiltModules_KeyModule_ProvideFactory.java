/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean. The factory has no state, so one
 * shared instance serves every create() call; that instance is created lazily when InstanceHolder
 * is first loaded.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice;

import dagger.internal.Factory;

public final class WatchManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide() is autoboxed to Boolean here.
    return provide();
  }

  public static WatchManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return WatchManagerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final WatchManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WatchManagerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static WatchManagerViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
