/*
 * Holds two nested classes for PointRecordViewModel: an abstract BindsModule whose binds method
 * exposes the view model as ViewModel, and a KeyModule that answers true.
 */
package com.callaria.mingtongxue.viewmodel.child;

import androidx.lifecycle.ViewModel;

public final class PointRecordViewModel_HiltModules {
  private PointRecordViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PointRecordViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
