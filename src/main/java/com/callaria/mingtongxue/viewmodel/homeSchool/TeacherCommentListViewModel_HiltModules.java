/*
 * Gathers a binding that exposes TeacherCommentListViewModel as a plain ViewModel and a key holder
 * whose provide() always returns true; neither class can be instantiated.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import androidx.lifecycle.ViewModel;

public final class TeacherCommentListViewModel_HiltModules {
  private TeacherCommentListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TeacherCommentListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
