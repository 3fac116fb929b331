/*
 * Throttles remind clicks to one per `time` milliseconds, recording each accepted click in shared
 * state before calling sendRemindReply.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

class RemindClickHandler(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: HomeSchoolNoticeDetailViewModel
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 3000 and last 10000, a click at 12000 gives 9000 < 10000 and is dropped; a
        // click at 13000 passes.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            viewModel.sendRemindReply()
        }
    }
}
