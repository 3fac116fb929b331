/*
 * Serves VipViewModel_HiltModules.KeyModule's constant true as a Dagger Factory, with create()
 * returning the one instance held by InstanceHolder.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class VipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return VipViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, through InstanceHolder's class initialization on the first instance()
     * call, then reused by every create() call.
     */
    private static final VipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VipViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static VipViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
