/*
 * Exposes the GuideVideosViewModel key module's boolean as a Dagger Factory. Both get() and the
 * static provide() defer to KeyModule.provide(), and create() hands back one shared instance held
 * by InstanceHolder.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class GuideVideosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Autoboxes the primitive from provide() so it fits the Boolean return type.
    return provide();
  }

  public static GuideVideosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return GuideVideosViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final GuideVideosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuideVideosViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static GuideVideosViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
