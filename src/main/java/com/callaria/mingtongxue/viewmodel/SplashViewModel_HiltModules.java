/*
 * Holds two nested classes for SplashViewModel: KeyModule, whose provide returns true, and
 * BindsModule, which declares SplashViewModel as an androidx ViewModel. Private constructors
 * prevent instantiation.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel_HiltModules {
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SplashViewModel vm);
  }

  private SplashViewModel_HiltModules() {
  }
}
