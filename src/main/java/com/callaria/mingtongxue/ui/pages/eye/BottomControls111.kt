/*
 * Float-taking callback object that ignores its argument and does nothing.
 */
package com.callaria.mingtongxue.ui.pages.eye

internal object BottomControls111 : Function1<Float, Unit> {
  // No-op callback
  override fun invoke(value: Float) {}
}
