/*
 * Binds StudentNoticeDetailViewModel to the ViewModel base type through an abstract method, and
 * pairs it with a key module whose provide() always returns true.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class StudentNoticeDetailViewModel_HiltModules {
  private StudentNoticeDetailViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StudentNoticeDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
