/*
 * Adapts SchoolNoticeViewModel_HiltModules.KeyModule.provide to Dagger's Factory<Boolean>. get()
 * and the static provide both lead to the module's constant true, and create() hands back the
 * holder's instance.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class SchoolNoticeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolNoticeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return SchoolNoticeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * There is one instance per class loader, made when InstanceHolder is first touched.
     */
    private static final SchoolNoticeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolNoticeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SchoolNoticeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
