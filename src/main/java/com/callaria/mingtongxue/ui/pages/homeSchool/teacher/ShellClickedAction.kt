/*
 * Debounced wrapper around a shell click callback. Within time ms of the last accepted tap nothing
 * happens; otherwise the time is recorded, focus is cleared and onShellClicked runs.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

private class ShellClickedAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
    private val onShellClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) {
            return
        }
        lastClickTime.longValue = currentTime
        // Focus is cleared before the callback, so the callback runs after the focused field has
        // been released.
        focusManager.clearFocus()
        onShellClicked.invoke()
    }
}
