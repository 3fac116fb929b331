/*
 * Throttles the cancel callback. It runs only when at least `time` milliseconds have passed since
 * the last click recorded in the shared state.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState

class DebouncedCancelClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onCancelClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        if (current - time >= lastClickTime.longValue) {
            lastClickTime.longValue = current
            onCancelClicked.invoke()
        }
    }
}
