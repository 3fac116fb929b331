/*
 * Turns UserInfoEditViewModel_HiltModules.KeyModule's constant true into a Dagger Factory.
 * create() gives back one shared instance from InstanceHolder, and get() boxes the provide()
 * result.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class UserInfoEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserInfoEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return UserInfoEditViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built once, during InstanceHolder's class initialization, which the first instance() call
     * triggers.
     */
    private static final UserInfoEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserInfoEditViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static UserInfoEditViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
