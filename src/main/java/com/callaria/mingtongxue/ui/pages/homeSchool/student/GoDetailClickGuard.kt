package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableLongState

// Forwards a click only if at least `time` ms passed since the last accepted one.
class GoDetailClickGuard(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onGoDetailClicked: () -> Unit
) :
    () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Written as current - time >= last: with time 500 and last 1000, clicks before 1500 are
        // dropped.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onGoDetailClicked()
        }
    }
}
