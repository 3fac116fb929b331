/*
 * Supplies the constant true from NoticeViewModel_HiltModules.KeyModule as a Factory<Boolean>;
 * create() reuses one stateless instance held by InstanceHolder, and get() boxes the static
 * provide() result.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import dagger.internal.Factory;

public final class NoticeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NoticeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * Delegates straight to KeyModule.provide(), which has no branch, so the result is true on every
   * call.
   */
  public static boolean provide() {
    return NoticeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final NoticeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NoticeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static NoticeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
