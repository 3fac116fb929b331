/*
 * Exposes the TeacherHomeSchoolViewModel key string as a Factory: create() returns the single
 * instance kept in InstanceHolder, get() forwards to the static provide(), and provide() reads
 * KeyModule.provide() and null-checks the result.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;

public final class TeacherHomeSchoolViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    // The instance keeps no state, so the one shared object gives every caller the same string.
    return provide();
  }

  public static TeacherHomeSchoolViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // Intrinsics.checkNotNull receives the key on every call, before provide() returns it.
    String key = TeacherHomeSchoolViewModel_HiltModules.KeyModule.provide();
    Intrinsics.checkNotNull(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final TeacherHomeSchoolViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherHomeSchoolViewModel_HiltModules_KeyModule_ProvideFactory();

    public static TeacherHomeSchoolViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
