/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean; get and the static provide both
 * forward to it, so each call yields true.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import dagger.internal.Factory;

public final class AttendanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AttendanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AttendanceViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first touched through create, and the same object is then
     * returned to every create caller.
     */
    private static final AttendanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttendanceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
