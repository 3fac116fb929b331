package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

// Runs onClick only when at least `time` ms have passed since the last accepted click.
private class ThrottledClickAction(
    private val time: Long,
    private val lastClickTimeState: MutableLongState,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val nowTime = System.currentTimeMillis()
        // Example: time 500, last accepted 1000: a click at 1400 is dropped, one at 1500 runs.
        if (nowTime - time >= readLastClickTime(lastClickTimeState)) {
            writeLastClickTime(lastClickTimeState, nowTime)
            onClick()
        }
    }
}
