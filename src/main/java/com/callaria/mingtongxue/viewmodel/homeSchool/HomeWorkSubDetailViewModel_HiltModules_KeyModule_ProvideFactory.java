/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean; get and the static provide both
 * forward to it, so each call yields true.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import dagger.internal.Factory;

public final class HomeWorkSubDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeWorkSubDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeWorkSubDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first touched through create, and the same object is then
     * returned to every create caller.
     */
    private static final HomeWorkSubDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeWorkSubDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
