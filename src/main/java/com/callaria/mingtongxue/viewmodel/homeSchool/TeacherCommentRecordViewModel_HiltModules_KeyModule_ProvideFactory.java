/*
 * Wraps the constant true from TeacherCommentRecordViewModel_HiltModules.KeyModule in a
 * Factory<Boolean>; create() reuses one instance stored in InstanceHolder, and get() boxes the
 * value provide() returns.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import dagger.internal.Factory;

public final class TeacherCommentRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide() is autoboxed to a Boolean here, and since the factory has
    // no fields the shared instance gives the same answer to every caller.
    return provide();
  }

  public static TeacherCommentRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return TeacherCommentRecordViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final TeacherCommentRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherCommentRecordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static TeacherCommentRecordViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
