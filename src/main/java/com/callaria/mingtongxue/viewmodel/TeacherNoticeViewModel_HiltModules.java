package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.j1_2;

public final class TeacherNoticeViewModel_HiltModules {
  private TeacherNoticeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This exposes TeacherNoticeViewModel under the j1_2 type.
     */
    public abstract j1_2 binds(TeacherNoticeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key equals the view model's full class name. Change it whenever the class is renamed or
     * moved.
     */
    public static String provide() {
      return "com.callaria.mingtongxue.viewmodel.TeacherNoticeViewModel";
    }
  }
}
