/*
 * Throttles the back action so that a burst of clicks reaches onBackClicked once, using a
 * timestamp state that the caller owns.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

internal class AskListBackClickGuard(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onBackClicked: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val curTime = System.currentTimeMillis()
        // Ignores clicks that follow the previous one within `time` milliseconds.
        if (curTime - time >= lastClickTime.longValue) {
            // Example: with time 500 and a last click at 1000, a call at 1400 is dropped, while
            // one at 1500 fires and stores 1500.
            lastClickTime.longValue = curTime
            onBackClicked()
        }
    }
}
