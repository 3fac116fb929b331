/*
 * Guards onGoDetailClicked with the same elapsed-time check, writing the current time into the
 * shared state.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableLongState

internal class GoDetailClick(
    private val onGoDetailClicked: () -> Unit,
    private val lastClickTime: MutableLongState,
    private val time: Long,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        val intervalTime = lastClickTime.longValue
        if (now - time >= intervalTime) {
            // The state is updated before the callback, so later checks compare against this
            // value.
            lastClickTime.longValue = now
            onGoDetailClicked()
        }
    }
}
