/*
 * Wraps VerifyCodeViewModel_HiltModules.KeyModule's constant true as a Dagger Factory. create()
 * hands out a single instance from InstanceHolder, and get() returns provide() boxed.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class VerifyCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VerifyCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return VerifyCodeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when the JVM initializes InstanceHolder on the first instance() call, so every
     * create() call shares it.
     */
    private static final VerifyCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyCodeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static VerifyCodeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
