package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.getValue

// Runs the back action only when at least `time` ms have passed since the last accepted click.
class BackClickHandler(
    private val time : Long,
    private val lastClickTimeDelegate : androidx.compose.runtime.MutableState<Long>,
    private val onBackClick : () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        val nowTimeStamp = System.currentTimeMillis()
        val lastClickTime by lastClickTimeDelegate
        // Example with time 500: after a click accepted at 1000, a click at 1300 is dropped and
        // one at 1500 passes.
        if (nowTimeStamp - time >= lastClickTime) {
            lastClickTimeDelegate.value = nowTimeStamp
            onBackClick()
        }
    }

}
