/*
 * Declares bindings for PostingViewModel in uninstantiable holders: BindsModule exposes it as a
 * ViewModel, and KeyModule returns its fully qualified class name as a key.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PostingViewModel_HiltModules {
  private PostingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PostingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.callaria.mingtongxue.viewmodel.PostingViewModel";
    }
  }
}
