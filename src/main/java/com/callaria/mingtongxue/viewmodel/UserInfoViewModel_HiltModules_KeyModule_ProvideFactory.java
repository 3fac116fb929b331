/*
 * Provides the UserInfoViewModel key as a Factory: get() forwards to the static provide(), which
 * reads KeyModule.provide() and null-checks it, and create() returns one shared instance from
 * InstanceHolder.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;

public final class UserInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static UserInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // Every call passes the key to Intrinsics.checkNotNull before returning it.
    String key = UserInfoViewModel_HiltModules.KeyModule.provide();
    Intrinsics.checkNotNull(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created once, on the first instance() call, by class initialization; the factory holds no
     * fields, so one copy serves all callers.
     */
    private static final UserInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    public static UserInfoViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
