package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.callaria.mingtongxue.model.data.StudentLeaveData
import com.callaria.mingtongxue.ui.views.EmptyItem

private class EmptyLeaveItemContent(
    private val leaveData: StudentLeaveData,
    private val onRefreshLeaveList: () -> Unit
) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // leaveData.refresh() is called before onRefreshLeaveList, so the callback runs after the
        // refresh has been requested.
        EmptyItem(
            message = "暂无请假",
            onRefresh = {
                leaveData.refresh()
                onRefreshLeaveList.invoke()
            }
        )
    }
}
