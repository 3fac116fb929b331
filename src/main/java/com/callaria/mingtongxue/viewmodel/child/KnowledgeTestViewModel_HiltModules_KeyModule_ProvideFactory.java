/*
 * Wraps KeyModule.provide() in a Dagger Factory of Boolean. With no fields to hold, one shared
 * instance from InstanceHolder answers every create() call.
 */
package com.callaria.mingtongxue.viewmodel.child;

import dagger.internal.Factory;

public final class KnowledgeTestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KnowledgeTestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    // A static path for callers that need the value without a factory object; get() routes through
    // it too.
    return KnowledgeTestViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final KnowledgeTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KnowledgeTestViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static KnowledgeTestViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
