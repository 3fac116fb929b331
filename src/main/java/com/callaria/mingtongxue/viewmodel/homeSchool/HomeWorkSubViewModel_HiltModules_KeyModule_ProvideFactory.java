/*
 * Wraps the constant true from HomeWorkSubViewModel_HiltModules.KeyModule in a Factory<Boolean>;
 * create() hands out one shared instance, and get() boxes the result of the static provide().
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import dagger.internal.Factory;

public final class HomeWorkSubViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // provide() takes no input and has one return path, so get() returns Boolean.TRUE-equal values
    // on every call.
    return provide();
  }

  public static HomeWorkSubViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return HomeWorkSubViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is initialized on its first use, so the single instance is built the first
   * time create() runs and then reused, since the factory holds no state.
   */
  public static final class InstanceHolder {
    private static final HomeWorkSubViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeWorkSubViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static HomeWorkSubViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
