/*
 * Turns the constant true of ViewCommentsViewModel_HiltModules.KeyModule into a Factory<Boolean>;
 * create() returns the one instance held by InstanceHolder, and get() boxes whatever provide()
 * returns.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import dagger.internal.Factory;

public final class ViewCommentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ViewCommentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * Forwards to KeyModule.provide(), whose single return path gives true, so this never yields
   * false.
   */
  public static boolean provide() {
    return ViewCommentsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final ViewCommentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewCommentsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ViewCommentsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
