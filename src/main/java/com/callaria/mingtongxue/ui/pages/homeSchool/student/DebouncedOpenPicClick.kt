/*
 * Debounced click that calls onOpenPicClick with its bound index, gated through ClickDebounce3 and
 * the caller's MutableLongState.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

internal class DebouncedOpenPicClick(
    private val time: Long,
    private val lastClickTime: androidx.compose.runtime.MutableLongState,
    private val onOpenPicClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // The index is fixed at construction, so every accepted click passes the callback that
        // same value.
        if (now - time >= ClickDebounce3.lastClickTime(lastClickTime)) {
            ClickDebounce3.recordClickTime(lastClickTime, now); onOpenPicClick(index)
        }
    }
}
