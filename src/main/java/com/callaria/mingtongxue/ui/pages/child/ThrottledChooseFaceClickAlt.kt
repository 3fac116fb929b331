package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState

/**
 * Click handler that wraps the original onClick with throttling logic.
 * This prevents rapid clicks within the specified interval.
 */
class ThrottledChooseFaceClickAlt(
    private val interval: Long,
    private val lastClickTime: MutableLongState,
    private val onChooseFaceClicked: () -> Unit,
) {
    fun onClick() {
        val currentTime = System.currentTimeMillis()
        // Rejected clicks leave lastClickTime alone, so the wait runs from the last accepted
        // click, not the last tap.
        if (currentTime - interval >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onChooseFaceClicked()
        }
    }
}
