/*
 * Presents KnowledgeDetailViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of
 * Boolean. create() hands out the single instance from InstanceHolder instead of allocating a new
 * one.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class KnowledgeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Autoboxes the true from provide().
    return provide();
  }

  public static KnowledgeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return KnowledgeDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this once, when getInstance() first initializes InstanceHolder.
     */
    private static final KnowledgeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KnowledgeDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static KnowledgeDetailViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
