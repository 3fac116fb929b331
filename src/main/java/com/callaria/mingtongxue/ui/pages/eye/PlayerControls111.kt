package com.callaria.mingtongxue.ui.pages.eye

/**
 * Identity mapping that never returns null despite the nullable return type.
 */
internal object PlayerControls111 : Function1<Int, Int?> {
  // Returns the value unchanged
  override fun invoke(value: Int): Int? = value
}
