/*
 * Serves KeyModule.provide() as a Dagger Factory of Boolean that is always true. The factory keeps
 * no state, so create() returns the single InstanceHolder instance.
 */
package com.callaria.mingtongxue.viewmodel.child;

import dagger.internal.Factory;

public final class PointRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return PointRecordViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The holder class defers this allocation until create() is first called, and the JVM runs
     * that initialization only once.
     */
    private static final PointRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointRecordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PointRecordViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
