/*
 * Declares one callback that injects dependencies into a OneStepLoginActivity.
 */
package com.callaria.mingtongxue;

public interface OneStepLoginActivity_GeneratedInjector {
  void injectOneStepLoginActivity(OneStepLoginActivity oneStepLoginActivity);
}
