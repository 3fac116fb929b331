/*
 * Runs onGoAskClicked only when at least time milliseconds have passed since lastClickTime, then
 * records the click; handlers sharing that state throttle together.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

class GoAskClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onGoAskClicked: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 500 and last accepted click at 1000, a click at 1400 is dropped and one at
        // 1500 fires.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onGoAskClicked()
        }
    }

}
