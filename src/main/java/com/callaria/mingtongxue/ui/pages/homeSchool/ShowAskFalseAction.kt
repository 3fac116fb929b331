/*
 * Throttled action that calls the show-ask callback with false, dropping taps that arrive within
 * `time` milliseconds of the last accepted one.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

internal class ShowAskFalseAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onShowAskClicked: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            // ShowAskTrueAction is the mirror action that passes true, and the two can share one
            // timestamp.
            onShowAskClicked(false)
        }
    }
}
