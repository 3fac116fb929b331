/*
 * Wraps OneStepLoginViewModel_HiltModules.KeyModule.provide in a Dagger Factory<Boolean>. get()
 * autoboxes the true result, and create() returns the single instance held by InstanceHolder.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class OneStepLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OneStepLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return OneStepLoginViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The holder-class idiom defers construction until create() or instance() is first called, and
     * it builds exactly one object.
     */
    private static final OneStepLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OneStepLoginViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static OneStepLoginViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
