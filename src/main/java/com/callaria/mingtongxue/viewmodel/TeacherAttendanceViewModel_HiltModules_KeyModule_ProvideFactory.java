/*
 * Presents TeacherAttendanceViewModel_HiltModules.KeyModule's constant true as a Dagger Factory.
 * create() returns the one instance stored in InstanceHolder, and get() boxes the static provide()
 * value.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class TeacherAttendanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeacherAttendanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return TeacherAttendanceViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when the JVM initializes InstanceHolder on the first instance() call; later
     * create() calls reuse it.
     */
    private static final TeacherAttendanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherAttendanceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static TeacherAttendanceViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
