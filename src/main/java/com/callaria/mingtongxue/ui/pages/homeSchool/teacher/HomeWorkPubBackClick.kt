/*
 * Back handler that raises a shared refresh flag first, then calls onBackClicked, so the flag is
 * set before navigation.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableState

internal class HomeWorkPubBackClick(
    private val needRefreshTeacherHomeWorkList: MutableState<Boolean>,
    private val onBackClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        needRefreshTeacherHomeWorkList.value = true
        this@HomeWorkPubBackClick.onBackClicked()
    }
}
