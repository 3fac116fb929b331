/*
 * Presents KeyModule.provide() as a Dagger Factory of Boolean. One stateless instance is shared
 * through InstanceHolder and returned by every create() call.
 */
package com.callaria.mingtongxue.viewmodel.child;

import dagger.internal.Factory;

public final class GiftRedeemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Returns a boxed true on every call, since provide() takes no input and has no branches.
    return provide();
  }

  public static GiftRedeemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return GiftRedeemViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final GiftRedeemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftRedeemViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static GiftRedeemViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
