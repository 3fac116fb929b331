/*
 * Holds TeacherHomeSchoolViewModel's two nested modules, one declaring it under ViewModel and one
 * returning its fully qualified class name as a key string.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class TeacherHomeSchoolViewModel_HiltModules {
  private TeacherHomeSchoolViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    /**
     * Private, so no code outside the enclosing class can subclass or create a BindsModule.
     */
    private BindsModule() {
    }

    /**
     * This exposes TeacherHomeSchoolViewModel under the ViewModel type.
     */
    public abstract ViewModel binds(TeacherHomeSchoolViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.callaria.mingtongxue.viewmodel.TeacherHomeSchoolViewModel";
    }
  }
}
