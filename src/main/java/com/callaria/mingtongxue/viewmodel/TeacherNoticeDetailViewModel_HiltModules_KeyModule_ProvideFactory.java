/*
 * Wraps the TeacherNoticeDetailViewModel key string in a Factory: get() calls the static
 * provide(), which null-checks KeyModule.provide() before returning it, and create() returns the
 * one instance held in InstanceHolder.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;

public final class TeacherNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static TeacherNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // The key is handed to Intrinsics.checkNotNull on every call before being returned.
    String key = TeacherNoticeDetailViewModel_HiltModules.KeyModule.provide();
    Intrinsics.checkNotNull(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Class initialization sets INSTANCE the first time InstanceHolder is used through instance(),
     * and the final field is never replaced.
     */
    private static final TeacherNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    public static TeacherNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
