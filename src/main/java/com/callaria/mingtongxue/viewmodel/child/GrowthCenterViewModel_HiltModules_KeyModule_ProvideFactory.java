/*
 * Turns KeyModule.provide() into a Dagger Factory of Boolean that always yields true. It has no
 * state, so it is shared as one instance kept in InstanceHolder.
 */
package com.callaria.mingtongxue.viewmodel.child;

import dagger.internal.Factory;

public final class GrowthCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GrowthCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return GrowthCenterViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, when InstanceHolder is first touched through create(), not when the outer
     * class loads.
     */
    private static final GrowthCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GrowthCenterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static GrowthCenterViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
