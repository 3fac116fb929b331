/*
 * Wraps HomeSchoolAskViewModel_HiltModules.KeyModule.provide() as a Dagger Factory. create()
 * returns the single instance from InstanceHolder rather than a new object, so every caller shares
 * it.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class HomeSchoolAskViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeSchoolAskViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return HomeSchoolAskViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when getInstance() first touches InstanceHolder; the JVM runs this initializer once.
     */
    private static final HomeSchoolAskViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeSchoolAskViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static HomeSchoolAskViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
