/*
 * Serves the fixed true of TeacherSendNoticeViewModel_HiltModules.KeyModule through a Dagger
 * Factory. create() returns the single InstanceHolder instance, and get() delegates to the static
 * provide().
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class TeacherSendNoticeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeacherSendNoticeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return TeacherSendNoticeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Class initialization of InstanceHolder runs once, on the first instance() call, so this
     * object is shared by every caller.
     */
    private static final TeacherSendNoticeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherSendNoticeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static TeacherSendNoticeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
