/*
 * Debounced click handler whose only effect is clearing focus through the focus manager, which
 * takes focus away from whatever element holds it.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

class ClearFocusClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks inside the window do nothing, not even clear focus.
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTimeMillis
            focusManager.clearFocus()
        }
    }
}
