/*
 * Runs onGoDetailClicked at most once per time ms, keeping the last accepted click time in the
 * caller's MutableLongState.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

class ThrottledNoticeDetailClick(
    private val time:Long,
    private val lastClickTime:MutableLongState,
    private val onGoDetailClicked:()->Unit
): Function0<Unit> {
    override fun invoke() {

        val currentTime: Long = System.currentTimeMillis()
        // For example, with time 600 and a stored 3000, a click at 3599 returns early and one at
        // 3600 stamps 3600 and opens the detail.
        if (currentTime - time < readLastClickTime(lastClickTime)) {
            return
        }
        writeLastClickTime(lastClickTime, currentTime)
        onGoDetailClicked()

    }
}
