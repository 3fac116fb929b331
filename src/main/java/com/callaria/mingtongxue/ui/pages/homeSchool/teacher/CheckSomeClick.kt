/*
 * Debounced click handler that passes the focus manager and onSelectViewClick to checkSome once at
 * least time milliseconds have passed since the last accepted click.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

class CheckSomeClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
    private val onSelectViewClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // A lastClickTime of 0 lets the first click through.
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTimeMillis
            checkSome(focusManager, onSelectViewClick)
        }
    }
}
