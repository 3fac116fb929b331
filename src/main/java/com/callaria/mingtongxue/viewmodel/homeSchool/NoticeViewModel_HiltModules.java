/*
 * Declares a binding that exposes NoticeViewModel as a ViewModel plus a key holder whose provide()
 * always returns true; both stay uninstantiated.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import androidx.lifecycle.ViewModel;

public final class NoticeViewModel_HiltModules {
  private NoticeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NoticeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
