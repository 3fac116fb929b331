/*
 * Supplies the TeacherNoticeViewModel key through the Factory interface: create() hands back the
 * shared instance from InstanceHolder, get() delegates to the static provide(), and provide()
 * fetches KeyModule.provide() and null-checks it.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;

public final class TeacherNoticeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static TeacherNoticeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // No new object is made here; every call returns the same instance.
    return InstanceHolder.instance();
  }

  public static String provide() {
    // Intrinsics.checkNotNull sees the key on every call before it is returned.
    String key = TeacherNoticeViewModel_HiltModules.KeyModule.provide();
    Intrinsics.checkNotNull(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final TeacherNoticeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherNoticeViewModel_HiltModules_KeyModule_ProvideFactory();

    public static TeacherNoticeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
