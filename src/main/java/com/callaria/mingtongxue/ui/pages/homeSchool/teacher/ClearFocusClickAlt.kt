/*
 * Debounced handler that clears focus, behaving the same as ClearFocusClick: an accepted click
 * stores its timestamp in lastClickTime, so later clicks must wait time milliseconds.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

class ClearFocusClickAlt(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTimeMillis
            focusManager.clearFocus()
        }
    }
}
