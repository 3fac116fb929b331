/*
 * Holds the TeacherNoticeViewModel bindings: BindsModule types it as ViewModel and KeyModule
 * returns its fully qualified class name as the key string.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class TeacherNoticeViewModel_HiltModules {
  private TeacherNoticeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This exposes TeacherNoticeViewModel under the ViewModel type.
     */
    public abstract ViewModel binds(TeacherNoticeViewModel vm);
  }

  public static final class KeyModule {
    /**
     * Callers use the static provide() without creating a KeyModule.
     */
    private KeyModule() {
    }

    public static String provide() {
      return "com.callaria.mingtongxue.viewmodel.TeacherNoticeViewModel";
    }
  }
}
