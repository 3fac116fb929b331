/*
 * Holds two nested classes for AddStudentViewModel that cannot be instantiated. BindsModule
 * declares a bodyless method that types the view model as ViewModel, and KeyModule always answers
 * true.
 */
package com.callaria.mingtongxue.viewmodel.child;

import androidx.lifecycle.ViewModel;

public final class AddStudentViewModel_HiltModules {
  private AddStudentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AddStudentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
