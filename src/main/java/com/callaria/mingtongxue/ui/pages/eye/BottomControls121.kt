/*
 * Shared zero-argument callback object whose invocation has no effect.
 */
package com.callaria.mingtongxue.ui.pages.eye

internal object BottomControls121 : Function0<Unit> {
  // No-op callback
  override fun invoke() {}
}
