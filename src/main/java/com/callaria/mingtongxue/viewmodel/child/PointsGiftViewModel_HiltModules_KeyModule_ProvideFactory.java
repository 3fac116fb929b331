/*
 * Offers KeyModule.provide() as a Dagger Factory of Boolean. One stateless instance, held in
 * InstanceHolder, is returned by every create() call.
 */
package com.callaria.mingtongxue.viewmodel.child;

import dagger.internal.Factory;

public final class PointsGiftViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * get() boxes the constant true, so every caller receives an equal Boolean value.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointsGiftViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return PointsGiftViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final PointsGiftViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointsGiftViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PointsGiftViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
