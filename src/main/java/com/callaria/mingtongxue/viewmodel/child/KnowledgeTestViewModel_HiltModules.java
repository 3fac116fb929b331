/*
 * Holds two nested classes for KnowledgeTestViewModel, both blocked from outside instantiation by
 * private constructors. KeyModule.provide() returns true unconditionally.
 */
package com.callaria.mingtongxue.viewmodel.child;

import androidx.lifecycle.ViewModel;

public final class KnowledgeTestViewModel_HiltModules {
  private KnowledgeTestViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(KnowledgeTestViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
