/*
 * Declares one callback that injects dependencies into a MainActivity.
 */
package com.callaria.mingtongxue;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
