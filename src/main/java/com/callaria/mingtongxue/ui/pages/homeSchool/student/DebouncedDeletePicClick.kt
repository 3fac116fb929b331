/*
 * Debounced click that calls onDeletePicClick with an index fixed at construction, gated through
 * ClickDebounce4.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

internal class DebouncedDeletePicClick(
    private val time: Long,
    private val lastClickTime: androidx.compose.runtime.MutableLongState,
    private val onDeletePicClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // A click that fails the check does nothing; an accepted one passes now to
        // recordClickTime, then passes the bound index.
        if (now - time >= ClickDebounce4.lastClickTime(lastClickTime)) {
            ClickDebounce4.recordClickTime(lastClickTime, now); onDeletePicClick(index)
        }
    }
}
