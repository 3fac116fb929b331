/*
 * Serves the StudentNoticeViewModel key string through the Factory interface: get() delegates to
 * the static provide(), which reads KeyModule.provide() and null-checks it, and create() hands out
 * one shared instance held by InstanceHolder.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;

public final class StudentNoticeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static StudentNoticeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // The key goes through Intrinsics.checkNotNull on every call before it is returned.
    String key = StudentNoticeViewModel_HiltModules.KeyModule.provide();
    Intrinsics.checkNotNull(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Class initialization builds INSTANCE once, when instance() first touches InstanceHolder, so
     * every create() returns that same object.
     */
    private static final StudentNoticeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudentNoticeViewModel_HiltModules_KeyModule_ProvideFactory();

    public static StudentNoticeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
