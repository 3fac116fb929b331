/*
 * Debounced handler that switches the view model to the comment type of the given manager. A tap
 * less than time ms after the last accepted tap is dropped.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.viewmodel.homeSchool.CommentManager
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel

private class CommentTypeSelectAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: TeacherSendCommentViewModel,
    private val manager: CommentManager,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Example with time 500 and last 10000: a tap at 10300 gives 9800 < 10000 and returns,
        // while a tap at 10600 gives 10100 and passes.
        if (currentTime - time < lastClickTime.longValue) {
            return
        }
        lastClickTime.longValue = currentTime
        viewModel.selectCommentType(manager)
    }
}
