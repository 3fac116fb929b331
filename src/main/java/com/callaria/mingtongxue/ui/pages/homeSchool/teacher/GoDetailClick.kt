/*
 * Runs onGoDetailClicked only when at least time milliseconds have passed since lastClickTime,
 * then records this click as the new reference time.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

class GoDetailClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onGoDetailClicked: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Example: time 300, last accepted click 2000; a click at 2200 is dropped, a click at 2300
        // fires.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onGoDetailClicked()
        }
    }

}
