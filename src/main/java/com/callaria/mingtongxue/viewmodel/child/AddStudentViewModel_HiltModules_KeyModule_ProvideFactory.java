/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean that always yields true. Because it
 * keeps no state, create() returns one shared instance held by InstanceHolder.
 */
package com.callaria.mingtongxue.viewmodel.child;

import dagger.internal.Factory;

public final class AddStudentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddStudentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return AddStudentViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created on the first use of InstanceHolder; the JVM's class initialization makes this
     * thread-safe without locking.
     */
    private static final AddStudentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddStudentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AddStudentViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
