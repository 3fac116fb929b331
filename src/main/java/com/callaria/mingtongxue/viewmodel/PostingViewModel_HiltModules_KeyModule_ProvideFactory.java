/*
 * Returns the PostingViewModel key from a stateless factory, so create can share one instance. get
 * and provide both take the string from KeyModule.provide and null-check it.
 */
package com.callaria.mingtongxue.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static PostingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder is initialized on first access, so the instance is created lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PostingViewModel_HiltModules.KeyModule.provide();
    // checkNotNull throws NullPointerException on null; the literal key always passes.
    Intrinsics.checkNotNull(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final PostingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
