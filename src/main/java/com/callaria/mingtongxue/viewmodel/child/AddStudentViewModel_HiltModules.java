package com.callaria.mingtongxue.viewmodel.child;

import androidx.lifecycle.f1_2;

public final class AddStudentViewModel_HiltModules {
  private AddStudentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract f1_2 binds(AddStudentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. The private constructors here block any instantiation.
     */
    public static boolean provide() {
      return true;
    }
  }
}
