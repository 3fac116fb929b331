/*
 * Supplies the boolean from MingViewModel_HiltModules.KeyModule as a Dagger Factory. get() boxes
 * it into a Boolean, and create() hands out one shared instance that holds no state.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class MingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return MingViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when the JVM first initializes InstanceHolder, so create() always returns this
     * same object.
     */
    private static final MingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MingViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
