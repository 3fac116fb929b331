/*
 * Throttles the click that opens a sheet and also blocks it when read-only.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState

class ShowSheetClickGuard(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val isReadOnly: Boolean,
    private val onShowSheetClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            // A read-only click still passes the time check and updates lastClickTime, so the
            // throttle window restarts even though nothing opens.
            if (!isReadOnly) onShowSheetClicked()
        }
    }
}
