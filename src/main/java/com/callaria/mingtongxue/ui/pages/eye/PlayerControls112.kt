package com.callaria.mingtongxue.ui.pages.eye

/**
 * Same identity mapping as PlayerControls111 that never returns null.
 */
internal object PlayerControls112 : Function1<Int, Int?> {
  // Returns the value unchanged
  override fun invoke(value: Int): Int? = value
}
