/*
 * Throttled click handler that asks the view model to delete the file at index. It ignores clicks
 * that arrive sooner than time milliseconds after the last accepted one, and records each accepted
 * click in lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel

class HomeWorkPubDeleteFileClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: HomeWorkSendViewModel,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - time) >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            viewModel.deleteFile(index)
        }
    }
}
