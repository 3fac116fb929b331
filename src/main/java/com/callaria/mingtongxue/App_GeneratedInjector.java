/*
 * Declares one callback that takes an App and injects its dependencies.
 */
package com.callaria.mingtongxue;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
