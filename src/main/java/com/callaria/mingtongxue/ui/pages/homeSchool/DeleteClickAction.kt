/*
 * Throttles a delete callback so that taps closer than `time` milliseconds to the last accepted
 * tap are dropped.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

internal class DeleteClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onDeleteClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Same as now >= last + time: with time 500 and last 1000, a tap at 1400 is dropped and
        // one at 1500 fires.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onDeleteClick()
        }
    }
}
