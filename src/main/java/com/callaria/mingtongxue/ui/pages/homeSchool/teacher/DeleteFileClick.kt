/*
 * Debounced click handler that asks the view model to delete the file at a fixed index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel

class DeleteFileClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: TeacherSendNoticeViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTimeMillis
            // The index is fixed when the handler is built, so it names the position at that
            // moment, not after later removals.
            viewModel.deleteFile(index)
        }
    }
}
