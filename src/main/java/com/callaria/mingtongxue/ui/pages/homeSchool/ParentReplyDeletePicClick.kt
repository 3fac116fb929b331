/*
 * Debounced delete action: when at least time ms have passed since the last accepted click, it
 * stores the current time in the caller's lastClickTime and calls viewModel.deletePic with the
 * stored index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

class ParentReplyDeletePicClick(private val time: Long, private val lastClickTime: MutableLongState, private val viewModel: StudentNoticeDetailViewModel, private val index: Int) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Debounce: accept the click only `time` ms after the last accepted one
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            viewModel.deletePic(index)
        }
    }
}
