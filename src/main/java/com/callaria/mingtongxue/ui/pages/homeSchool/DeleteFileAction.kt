/*
 * Throttled callback that calls deleteFile on the view model with the stored index, dropping taps
 * that come within `time` milliseconds of the last accepted one.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

internal class DeleteFileAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: StudentNoticeDetailViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            // The shared timestamp is updated before deleting, so any action holding the same
            // state is blocked for the next interval.
            lastClickTime.longValue = currentTime
            viewModel.deleteFile(index)
        }
    }
}
