/*
 * Throttled action that calls the show-ask callback with true, dropping taps that arrive within
 * `time` milliseconds of the last accepted one.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

internal class ShowAskTrueAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onShowAskClicked: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            // The argument is fixed at true, so the callback receives no other value from this
            // action.
            onShowAskClicked(true)
        }
    }
}
