package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState

/**
 * Click handler that wraps the original onClick with throttling logic.
 * This prevents rapid clicks within the specified interval.
 */
class ThrottledChooseFaceClick(
    private val interval: Long,
    private val lastClickTime: MutableLongState,
    private val onChooseFaceClicked: () -> Unit,
) {
    fun onClick() {
        val currentTime = System.currentTimeMillis()
        // Equal counts as elapsed, and a zero or negative interval lets every click through.
        if (currentTime - interval >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onChooseFaceClicked()
        }
    }
}
