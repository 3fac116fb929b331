/*
 * Clears the input by passing an empty string to onValueChanged, but only when at least time ms
 * have passed since the last accepted tap.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.runtime.MutableLongState

class InputEditClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onValueChanged: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onValueChanged("")
        }
    }
}
