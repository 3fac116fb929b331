/*
 * Holds uninstantiable binding declarations for ReplyViewModel: BindsModule exposes it as a
 * ViewModel, and KeyModule returns its fully qualified class name as the key.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ReplyViewModel_HiltModules {
  private ReplyViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReplyViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.callaria.mingtongxue.viewmodel.ReplyViewModel";
    }
  }
}
