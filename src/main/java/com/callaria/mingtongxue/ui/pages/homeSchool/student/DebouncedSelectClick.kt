/*
 * Debounced wrapper around onSelected, gated through ClickDebounce5 and a MutableLongState passed
 * in by the caller.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

internal class DebouncedSelectClick(
    private val time: Long,
    private val lastClickTime: androidx.compose.runtime.MutableLongState,
    private val onSelected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Runs only when now minus time reaches the ClickDebounce5 value, and passes now to
        // recordClickTime first.
        if (now - time >= ClickDebounce5.lastClickTime(lastClickTime)) {
            ClickDebounce5.recordClickTime(lastClickTime, now); onSelected()
        }
    }
}
