package com.callaria.mingtongxue.viewmodel.child;

import androidx.lifecycle.f1_2;

public final class PointRecordViewModel_HiltModules {
  private PointRecordViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract f1_2 binds(PointRecordViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. The private constructors block instantiation of every class here.
     */
    public static boolean provide() {
      return true;
    }
  }
}
