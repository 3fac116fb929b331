/*
 * Binds TeacherSendNoticeViewModel as a ViewModel through an abstract method, next to a key module
 * whose provide() always gives true.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class TeacherSendNoticeViewModel_HiltModules {
  private TeacherSendNoticeViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TeacherSendNoticeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
