/*
 * Declares BindsModule, an abstract mapping of HowTodoAndProtectVisionViewModel to ViewModel, and
 * KeyModule, whose provide() always returns true. Private constructors keep all three classes
 * uninstantiated.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class HowTodoAndProtectVisionViewModel_HiltModules {
  private HowTodoAndProtectVisionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HowTodoAndProtectVisionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
