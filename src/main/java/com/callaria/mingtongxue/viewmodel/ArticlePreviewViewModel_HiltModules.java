/*
 * Holds two modules for ArticlePreviewViewModel that cannot be instantiated. BindsModule declares,
 * without a body, a binding of the view model as a ViewModel, and KeyModule.provide always returns
 * true.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ArticlePreviewViewModel_HiltModules {
  private ArticlePreviewViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ArticlePreviewViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
