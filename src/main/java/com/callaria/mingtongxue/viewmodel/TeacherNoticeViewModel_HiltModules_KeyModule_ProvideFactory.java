package com.callaria.mingtongxue.viewmodel;

import a4.j_2;

import x8.a_2;

public final class TeacherNoticeViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  /**
   * This always hands back the same instance. With no fields in the factory, sharing it changes
   * nothing between callers.
   */
  public static TeacherNoticeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // j_2.q sees the key on every call before it is returned.
    String key = TeacherNoticeViewModel_HiltModules.KeyModule.provide();
    j_2.q(key);
    return key;
  }

  /**
   * INSTANCE is built only when this holder is first touched. The JVM guarantees a single class
   * initialization, so creation needs no locking.
   */
  public static final class InstanceHolder {
    private static final TeacherNoticeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherNoticeViewModel_HiltModules_KeyModule_ProvideFactory();

    public static TeacherNoticeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
