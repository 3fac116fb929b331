package com.callaria.mingtongxue.viewmodel.homeSchool;

import androidx.lifecycle.f1_2;

public final class TeacherSendCommentViewModel_HiltModules {
  private TeacherSendCommentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract f1_2 binds(TeacherSendCommentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Always true; no input or runtime state changes this value.
      return true;
    }
  }
}
