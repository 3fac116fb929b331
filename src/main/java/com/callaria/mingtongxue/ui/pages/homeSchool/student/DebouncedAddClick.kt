/*
 * Debounced wrapper around onAddClicked whose gate value lives in a MutableLongState passed in by
 * the caller.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

internal class DebouncedAddClick(
    private val time: Long,
    private val lastClickTime: androidx.compose.runtime.MutableLongState,
    private val onAddClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Runs only if now minus time reaches the ClickDebounce2 value, and passes now to
        // recordClickTime before the callback.
        if (now - time >= ClickDebounce2.lastClickTime(lastClickTime)) {
            ClickDebounce2.recordClickTime(lastClickTime, now); onAddClicked()
        }
    }
}
