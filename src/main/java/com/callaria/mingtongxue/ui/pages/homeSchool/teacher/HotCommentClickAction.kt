/*
 * Debounced handler for a frequently used comment. An accepted tap records its time, has the
 * current comment manager select the text in hot, and then clears focus.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel

internal class HotCommentClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: TeacherSendCommentViewModel,
    private val hot: String,
    private val focusManager: FocusManager,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) {
            // A rejected tap leaves the timestamp unchanged, so the window is measured from the
            // last accepted tap, not from the last attempt.
            return
        }
        lastClickTime.longValue = currentTime
        // 点击 常用评语 后清除输入框焦点
        viewModel.currentCommentManager.selectCommentHot(hot)
        focusManager.clearFocus()
    }
}
