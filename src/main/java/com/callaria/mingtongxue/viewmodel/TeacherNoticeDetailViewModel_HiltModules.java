/*
 * Gathers TeacherNoticeDetailViewModel's nested modules: BindsModule maps it to ViewModel, and
 * KeyModule gives its fully qualified class name as a key string.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class TeacherNoticeDetailViewModel_HiltModules {
  private TeacherNoticeDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This exposes TeacherNoticeDetailViewModel under the ViewModel type.
     */
    public abstract ViewModel binds(TeacherNoticeDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is a plain literal, so renaming or moving the class leaves it unchanged.
     */
    public static String provide() {
      return "com.callaria.mingtongxue.viewmodel.TeacherNoticeDetailViewModel";
    }
  }
}
