/*
 * Throttled action that calls sendRemindRead on the notice-detail view model. Taps within `time`
 * milliseconds of the last accepted one are ignored.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

internal class RemindReadAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: HomeSchoolNoticeDetailViewModel
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            // Because of the throttle, a double tap does not issue two sendRemindRead calls.
            lastClickTime.longValue = currentTime
            viewModel.sendRemindRead()
        }
    }
}
