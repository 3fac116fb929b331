/*
 * Exposes ArticlePreviewViewModel_HiltModules.KeyModule.provide as a Boolean factory. get boxes
 * the constant true, and create hands every caller the one shared instance kept in the nested
 * holder class.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class ArticlePreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArticlePreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return ArticlePreviewViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is initialized, which the language defers until instance is first
     * called, so every create call returns this same object without any locking.
     */
    private static final ArticlePreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticlePreviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ArticlePreviewViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
