/*
 * A callback that marks the student notice list for reload by setting the shared state to true.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState

internal class ParentReplyRefresh(
    private val needRefreshStudentNoticeList: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        needRefreshStudentNoticeList.value = true
    }
}
