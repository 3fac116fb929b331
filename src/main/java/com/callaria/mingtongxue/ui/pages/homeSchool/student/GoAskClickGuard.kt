package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableLongState

// Forwards a click only if at least `time` ms passed since the last accepted one.
class GoAskClickGuard(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onGoAskClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            // Stamped before the callback, so with time above zero a click fired from inside the
            // callback is rejected.
            lastClickTime.longValue = currentTime
            onGoAskClicked()
        }
    }
}
