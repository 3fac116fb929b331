/*
 * Serves the HomeSchoolNoticeDetailViewModel key flag through Dagger's Factory interface by
 * delegating to KeyModule.provide(), which yields true. create() returns a lazily built singleton.
 */
package com.callaria.mingtongxue.viewmodel;

import dagger.internal.Factory;

public final class HomeSchoolNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Boxes the true from provide() into a Boolean.
    return provide();
  }

  public static HomeSchoolNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return HomeSchoolNoticeDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when getInstance() first loads InstanceHolder, and reused after that.
     */
    private static final HomeSchoolNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeSchoolNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static HomeSchoolNoticeDetailViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
