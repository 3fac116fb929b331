/*
 * Throttles the comment action: it runs only when at least time ms separate now from
 * lastClickTime, and then it records now.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.runtime.MutableLongState

class ThrottledOnCommentClicked(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onCommentClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val dateDiff = (currentTime - lastClickTime.longValue)
        if (dateDiff >= time) {
            // If several throttles share one MutableLongState, an accepted click on any of them
            // blocks the others for the same window.
            lastClickTime.longValue = currentTime
            onCommentClicked()
        }
    }
}
