/*
 * Binds TeacherAttendanceViewModel as a ViewModel through an abstract method, next to a key module
 * whose provide() returns the constant true.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class TeacherAttendanceViewModel_HiltModules {
  private TeacherAttendanceViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TeacherAttendanceViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
