/*
 * Delete callback guarded by a minimum gap of time milliseconds since lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

private class ThrottledDeleteClickItem(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onDeleteClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Handlers given the same lastClickTime state throttle one another, not only repeated taps
        // on this one.
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onDeleteClick()
        }
    }
}
