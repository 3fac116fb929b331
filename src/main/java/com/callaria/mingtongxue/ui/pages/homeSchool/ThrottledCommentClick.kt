/*
 * Throttles the comment callback, so it runs only when time milliseconds have passed since
 * lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

private class ThrottledCommentClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onCommentClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Example: time 500, last 1000; now 1400 gives 900, ignored; now 1600 gives 1100,
        // accepted.
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onCommentClick()
        }
    }
}
