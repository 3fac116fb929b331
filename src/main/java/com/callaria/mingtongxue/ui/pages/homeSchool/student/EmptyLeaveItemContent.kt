/*
 * Renders the lazy-list placeholder row for an empty leave list; its refresh action first reloads
 * the leave data, then notifies the caller.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.callaria.mingtongxue.model.data.StudentLeaveData
import com.callaria.mingtongxue.ui.views.EmptyItem

internal class EmptyLeaveItemContent(
    private val leaveData: StudentLeaveData,
    private val onRefreshLeaveList: () -> Unit
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        EmptyItem(
            text = "暂无请假",
            onRefresh = {
                leaveData.refresh()
                onRefreshLeaveList.invoke()
            }
        )
    }
}
