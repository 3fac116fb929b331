/*
 * Sets needRefreshStudentNoticeList to true when invoked and never resets the flag itself.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState

class ParentRepliedRefresh(private val needRefreshStudentNoticeList: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        needRefreshStudentNoticeList.value = true
    }
}
