package com.callaria.mingtongxue.viewmodel;

import a4.j_2;

import x8.a_2;

public final class UserInfoViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  /**
   * This always returns the single shared instance. The factory holds no state, so callers cannot
   * affect one another.
   */
  public static UserInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // Every call passes the key to j_2.q before returning it.
    String key = UserInfoViewModel_HiltModules.KeyModule.provide();
    j_2.q(key);
    return key;
  }

  /**
   * INSTANCE is created lazily on the first create(). The JVM initializes this holder class once,
   * so no locking is needed.
   */
  public static final class InstanceHolder {
    private static final UserInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    public static UserInfoViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
