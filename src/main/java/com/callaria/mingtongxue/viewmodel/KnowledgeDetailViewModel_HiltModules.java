/*
 * Contains BindsModule, which declares KnowledgeDetailViewModel as a ViewModel binding, and
 * KeyModule, whose provide() returns true. Private constructors block instantiation.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class KnowledgeDetailViewModel_HiltModules {
  private KnowledgeDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(KnowledgeDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
