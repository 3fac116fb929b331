package com.callaria.mingtongxue.viewmodel;

import a4.j_2;

import x8.a_2;

public final class TeacherNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  /**
   * All callers share one instance. The factory has no fields, so sharing cannot mix state between
   * them.
   */
  public static TeacherNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // The key is handed to j_2.q on every call before being returned.
    String key = TeacherNoticeDetailViewModel_HiltModules.KeyModule.provide();
    j_2.q(key);
    return key;
  }

  /**
   * Loading this nested class is what creates INSTANCE, so that happens lazily on the first
   * create(). JVM class initialization runs once, so no lock is needed.
   */
  public static final class InstanceHolder {
    private static final TeacherNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    public static TeacherNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
