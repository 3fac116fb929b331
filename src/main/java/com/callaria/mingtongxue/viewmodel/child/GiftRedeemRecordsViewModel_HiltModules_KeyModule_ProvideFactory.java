/*
 * Adapts KeyModule.provide() to Dagger's Factory of Boolean. The stateless factory is a single
 * shared instance, so create() hands back the same object every time, and get() boxes the constant
 * true.
 */
package com.callaria.mingtongxue.viewmodel.child;

import dagger.internal.Factory;

public final class GiftRedeemRecordsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GiftRedeemRecordsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    // Delegating keeps the value defined in one place, KeyModule, for both the static path and the
    // instance path.
    return GiftRedeemRecordsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final GiftRedeemRecordsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftRedeemRecordsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static GiftRedeemRecordsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
