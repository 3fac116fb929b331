/*
 * Throttled click handler that asks the view model to delete the picture at index. Each accepted
 * click is stamped into lastClickTime, so any click within time milliseconds of it is dropped.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel

class HomeWorkPubDeletePicClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: HomeWorkSendViewModel,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (((currentTime - time) >= lastClickTime.longValue)) {
            lastClickTime.longValue = currentTime
            viewModel.deletePic(index)
        }
    }
}
