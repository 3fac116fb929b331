/*
 * Fills a lazy list with a student's leave records: a null or empty list gets one empty-state item
 * with a refresh callback, and a non-null list gets one item per record, each drawn by
 * IndexedItemContent with the revoke callback and view model.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListScope

import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.StudentLeaveData
import com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel

internal class StudentLeaveListScope(
    private val leaveDataList: List<LeaveData>?,
    private val leaveData: StudentLeaveData,
    private val onRefreshLeaveList: () -> Unit,
    private val onRevokeClicked: (LeaveData) -> Unit,
    private val viewModel: AskLeaveViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // An empty non-null list passes both checks, so it shows the empty-state item and then
        // reaches items with count zero, which adds nothing.
        if (leaveDataList.isNullOrEmpty()) {
            LazyColumn.item {
                EmptyLeaveItemContent(leaveData, onRefreshLeaveList)(this)
            }
        }

        if (leaveDataList != null) {
            val revoke = onRevokeClicked
            val model = viewModel
            val itemKey = LeaveItemKey

            // Keys come from LeaveItemKey only when it is non-null; otherwise the list falls back
            // to position-based keys.
            LazyColumn.items(
                count = leaveDataList.size,
                key = if (itemKey != null) { index: Int -> itemKey(index, leaveDataList[index]) } else null,
                contentType = ContentTypeLambda(leaveDataList),
                itemContent = { index ->
                    IndexedItemContent(leaveDataList, revoke, leaveDataList, model)(this, index)
                }
            )
        }
    }
}
