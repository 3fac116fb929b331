/*
 * Sets the refresh flag to true before running the back callback, so the flag is already set when
 * the page closes.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableState

internal class NeedRefreshBackAction(
    private val needRefreshTeacherNoticeList: MutableState<Boolean>,
    private val onBackClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        needRefreshTeacherNoticeList.value = true
        onBackClicked.invoke()
    }
}
