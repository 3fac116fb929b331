/*
 * Throttled wrapper around onGoAskClicked. A click returns early unless at least time ms have
 * passed since the last accepted click, which is read and stamped on the shared state through
 * readLastClickTime and writeLastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

class ThrottledNoticeAskClick(
    private val time:Long,
    private val lastClickTime:MutableLongState,
    private val onGoAskClicked:()->Unit
): Function0<Unit> {
    override fun invoke() {
        val currentTime: Long = System.currentTimeMillis()
        if (currentTime - time < readLastClickTime(lastClickTime)) {
            return
        }
        writeLastClickTime(lastClickTime, currentTime)
        onGoAskClicked()
    }
}
