/*
 * Holds BindsModule, whose abstract binds method maps HomeSchoolNoticeDetailViewModel to
 * ViewModel, and KeyModule, whose provide() is hard-wired to true. The outer class cannot be
 * instantiated.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class HomeSchoolNoticeDetailViewModel_HiltModules {
  private HomeSchoolNoticeDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeSchoolNoticeDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
