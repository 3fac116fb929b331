/*
 * Throttled click that hides the keyboard at most once per time ms. The last accepted click time
 * is kept in a caller-owned MutableLongState.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.ui.platform.SoftwareKeyboardController

class ThrottledKeyboardHide(
    private val time: Long,
    private val lastClickTimeDelegate: androidx.compose.runtime.MutableLongState,
    private val keyboard: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        val currentClickTime = System.currentTimeMillis()
        // The stamp moves only on accepted clicks, so ignored taps never extend the wait. For
        // example, with time 300 and a stored 2000, a tap at 2299 is dropped and one at 2300 hides
        // the keyboard.
        if (currentClickTime - time >= lastClickTimeDelegate.longValue) {
            lastClickTimeDelegate.longValue = currentClickTime
            keyboard?.hide()
        }
    }
}
