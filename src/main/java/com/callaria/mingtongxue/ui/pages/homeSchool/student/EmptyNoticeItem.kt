/*
 * Draws the empty-state row of the homework plan list; tapping it refreshes the current student's
 * data, then calls the caller's notice-list reload callback.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.callaria.mingtongxue.model.data.homeSchool.homework.StudentHomeWorkData
import com.callaria.mingtongxue.ui.views.EmptyItem

/** 暂无作业计划 */
class EmptyNoticeItem(private val currentStudent: StudentHomeWorkData, private val onRefreshNoticeList: () -> Unit) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        EmptyItem(text = "暂无作业计划") {
            currentStudent.refresh()
            onRefreshNoticeList()
        }
    }
}
