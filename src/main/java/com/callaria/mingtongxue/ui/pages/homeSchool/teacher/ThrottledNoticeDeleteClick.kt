/*
 * Runs onDeleteClicked only when at least time ms have passed since the last accepted click held
 * in lastClickTime. Rejected clicks leave the stamp unchanged, so rapid taps cannot push the
 * window forward.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

class ThrottledNoticeDeleteClick(
    private val time:Long,
    private val lastClickTime:MutableLongState,
    private val onDeleteClicked:()->Unit
): Function0<Unit> {
    override fun invoke() {
        val currentTime: Long = System.currentTimeMillis()
        if (currentTime - time < readLastClickTime(lastClickTime)) {
            return
        }
        writeLastClickTime(lastClickTime, currentTime)
        onDeleteClicked()
    }
}
