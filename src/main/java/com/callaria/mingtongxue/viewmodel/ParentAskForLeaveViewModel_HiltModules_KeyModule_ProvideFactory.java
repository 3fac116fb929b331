/*
 * Presents the constant from ParentAskForLeaveViewModel_HiltModules.KeyModule as a Dagger
 * Factory<Boolean>. get() delegates to the static provide, which calls the module, and the boolean
 * is autoboxed.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class ParentAskForLeaveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ParentAskForLeaveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, since the factory holds no per-call state.
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return ParentAskForLeaveViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final ParentAskForLeaveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParentAskForLeaveViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ParentAskForLeaveViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
