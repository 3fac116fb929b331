/*
 * Throttles a right-click callback; the click runs only if time milliseconds have elapsed since
 * the value held in lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState

class RightClickGuard(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onRightClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onRightClicked()
        }
    }
}
