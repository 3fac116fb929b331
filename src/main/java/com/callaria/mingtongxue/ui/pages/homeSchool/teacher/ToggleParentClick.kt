/*
 * Debounced click handler that flips the parent's selected flag, so one accepted click selects and
 * the next deselects.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.model.data.Parent

class ToggleParentClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val parent: Parent
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Taps within time milliseconds are dropped, which keeps a double tap from cancelling
        // itself.
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTimeMillis
            parent.selected = !parent.selected
        }
    }
}
