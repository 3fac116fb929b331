package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.runtime.MutableLongState

/**
 * Generic debounce: onClicked fires at most once per time ms.
 */
class DebouncedClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currTime = System.currentTimeMillis()
        // Ignore clicks that arrive within [time] ms of the last accepted one.
        if (currTime - time >= lastClickTime.longValue) {
            // Stamped before onClicked so re-entrant clicks are filtered.
            lastClickTime.longValue = currTime
            onClicked.invoke()
        }
    }
}
