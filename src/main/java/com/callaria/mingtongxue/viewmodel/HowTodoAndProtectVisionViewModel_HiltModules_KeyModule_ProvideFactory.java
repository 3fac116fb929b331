/*
 * Exposes the constant from HowTodoAndProtectVisionViewModel_HiltModules.KeyModule.provide() as a
 * Dagger Factory. Both get() and the static provide() route there, and create() returns a shared
 * instance.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class HowTodoAndProtectVisionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Returns Boolean.TRUE after autoboxing, since KeyModule.provide() yields true.
    return provide();
  }

  public static HowTodoAndProtectVisionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return HowTodoAndProtectVisionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Held in a nested class, so it is built only when getInstance() first runs.
     */
    private static final HowTodoAndProtectVisionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HowTodoAndProtectVisionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static HowTodoAndProtectVisionViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
