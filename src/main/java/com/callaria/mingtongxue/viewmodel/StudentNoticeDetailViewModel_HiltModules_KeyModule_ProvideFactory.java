/*
 * Exposes the constant true from StudentNoticeDetailViewModel_HiltModules.KeyModule as a Dagger
 * Factory. create() returns one shared instance kept in InstanceHolder, and get() boxes the static
 * provide() result.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class StudentNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StudentNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return StudentNoticeDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this field once, when instance() first touches InstanceHolder, so every
     * create() call returns this same object.
     */
    private static final StudentNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudentNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static StudentNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
