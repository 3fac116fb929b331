/*
 * Binds StudentNoticeSettingViewModel to the ViewModel base type through an abstract method, and
 * pairs it with a key module whose provide() always returns true.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class StudentNoticeSettingViewModel_HiltModules {
  private StudentNoticeSettingViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StudentNoticeSettingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
