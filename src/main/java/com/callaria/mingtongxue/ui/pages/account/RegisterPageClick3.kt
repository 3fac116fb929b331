/*
 * Forwards a tap to onGoLoginClicked unless it comes sooner than time ms after the last tap that
 * passed, whose timestamp lastClickTime holds.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.runtime.MutableLongState

class RegisterPageClick3(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onGoLoginClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onGoLoginClicked()
        }
    }
}
