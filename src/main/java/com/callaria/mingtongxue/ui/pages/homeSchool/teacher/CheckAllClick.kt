/*
 * Debounced click handler: a click runs checkAll with the focus manager and view model only if at
 * least time milliseconds have passed since the last accepted click.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel

class CheckAllClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
    private val viewModel: TeacherSendNoticeViewModel
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            // The stamp comes from the accepted click, so the quiet window restarts from here.
            lastClickTime.longValue = currentTimeMillis
            checkAll(focusManager, viewModel)
        }
    }
}
