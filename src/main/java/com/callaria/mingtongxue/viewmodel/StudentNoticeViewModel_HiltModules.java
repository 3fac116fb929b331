package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.j1_2;

public final class StudentNoticeViewModel_HiltModules {
  private StudentNoticeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This exposes StudentNoticeViewModel under the j1_2 type.
     */
    public abstract j1_2 binds(StudentNoticeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key equals the view model's full class name, so renaming or moving the class means
     * changing this string too.
     */
    public static String provide() {
      return "com.callaria.mingtongxue.viewmodel.StudentNoticeViewModel";
    }
  }
}
