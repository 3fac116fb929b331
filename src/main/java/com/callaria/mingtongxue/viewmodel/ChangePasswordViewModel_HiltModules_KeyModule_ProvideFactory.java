/*
 * Exposes ChangePasswordViewModel_HiltModules.KeyModule.provide as a Boolean factory. get boxes
 * the constant true, and create returns one shared instance from the nested holder class rather
 * than building a new one.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return ChangePasswordViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is initialized on the first instance call, so exactly one
     * factory exists and every create call returns it.
     */
    private static final ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
