package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.f1_2;

public final class StudentNoticeSettingViewModel_HiltModules {
  /**
   * The private constructor leaves this holder of nested modules with no instances outside its own
   * code.
   */
  private StudentNoticeSettingViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract f1_2 binds(StudentNoticeSettingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
