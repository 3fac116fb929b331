/*
 * Wraps ChildDataViewModel_HiltModules.KeyModule.provide as a Boolean factory. get returns the
 * boxed constant true, and create always yields the single instance held by the nested holder
 * class.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class ChildDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return ChildDataViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized only when InstanceHolder is first reached through instance, so the shared
     * factory is created lazily and exactly once.
     */
    private static final ChildDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildDataViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ChildDataViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
