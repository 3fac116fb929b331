/*
 * Groups two nested holders for StudentNoticeViewModel: BindsModule pairs it with the ViewModel
 * type, and KeyModule returns its fully qualified class name as a string key.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class StudentNoticeViewModel_HiltModules {
  private StudentNoticeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This exposes StudentNoticeViewModel under the ViewModel type.
     */
    public abstract ViewModel binds(StudentNoticeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The literal does not follow a rename or move of the class and has to be edited by hand.
      return "com.callaria.mingtongxue.viewmodel.StudentNoticeViewModel";
    }
  }
}
