package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.runtime.MutableLongState

/**
 * Click handler for child entry [index]; every handler given the same [lastClickTime] shares one
 * debounce window.
 */
private class DebouncedChildSelect(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onSelectChild: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore clicks that come within [time] ms of the previous accepted one
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onSelectChild(index)
        }
    }
}
