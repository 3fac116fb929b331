/*
 * Holds two nested classes for SchoolNoticeViewModel: KeyModule, which returns true from provide,
 * and BindsModule, whose abstract binds declares the view model as an androidx ViewModel. All
 * constructors are private.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SchoolNoticeViewModel_HiltModules {
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SchoolNoticeViewModel vm);
  }

  private SchoolNoticeViewModel_HiltModules() {
  }
}
