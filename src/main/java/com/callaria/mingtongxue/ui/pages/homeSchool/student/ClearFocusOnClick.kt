/*
 * Click handler that clears keyboard focus, debounced through ClickDebounce1 and a
 * MutableLongState passed in by the caller.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

internal class ClearFocusOnClick(
    private val time: Long,
    private val lastClickTime: androidx.compose.runtime.MutableLongState,
    private val focusManager: androidx.compose.ui.focus.FocusManager
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Acts only when now minus time is at least the value ClickDebounce1.lastClickTime gives
        // for that state, and passes now to recordClickTime first.
        if (now - time >= ClickDebounce1.lastClickTime(lastClickTime)) {
            ClickDebounce1.recordClickTime(lastClickTime, now); focusManager.clearFocus()
        }
    }
}
