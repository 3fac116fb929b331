/*
 * Wraps the fixed true from StudentNoticeSettingViewModel_HiltModules.KeyModule in a Dagger
 * Factory. create() never builds a new object; it hands back the single instance held by
 * InstanceHolder.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class StudentNoticeSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Autoboxing the primitive true yields Boolean.TRUE on every call.
    return provide();
  }

  public static StudentNoticeSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return StudentNoticeSettingViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built during InstanceHolder's class initialization, which the JVM runs once, so only one
     * factory object exists.
     */
    private static final StudentNoticeSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudentNoticeSettingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static StudentNoticeSettingViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
