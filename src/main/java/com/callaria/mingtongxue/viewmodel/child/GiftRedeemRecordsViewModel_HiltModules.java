/*
 * Holds two nested classes for GiftRedeemRecordsViewModel. Private constructors block
 * instantiation, and KeyModule.provide() returns the constant true with no inputs.
 */
package com.callaria.mingtongxue.viewmodel.child;

import androidx.lifecycle.ViewModel;

public final class GiftRedeemRecordsViewModel_HiltModules {
  private GiftRedeemRecordsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GiftRedeemRecordsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
