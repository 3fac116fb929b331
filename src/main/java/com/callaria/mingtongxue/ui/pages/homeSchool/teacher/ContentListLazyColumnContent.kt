package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.data.ClassHandleLeaveData
import com.callaria.mingtongxue.model.data.TeacherLeaveData
import com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel

internal class ContentListLazyColumnContent(
    private val classLeaveData: ClassHandleLeaveData,
    private val viewModel: TeacherAttendanceViewModel,
    private val onRevokeClicked: (TeacherLeaveData) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // An empty list adds no rows below, so this placeholder is the only item shown.
        if (classLeaveData.leaveDataList.isEmpty()) {
            lazyColumn.item {
                ContentListEmptyItem(viewModel)
            }
        }
        val items = classLeaveData.leaveDataList
        // Keys must be unique within the list, since a lazy list throws on a duplicate key.
        val key = ContentListKeySelector
        lazyColumn.itemsIndexed(items, key = key) { index, data ->
            val onItemClicked = ContentListItemAction(viewModel, data)
            // Rebuilt only when the callback or this row's data changes, so recomposition keeps
            // the same action.
            val onRevoke = remember(onRevokeClicked, data) { ContentListRevokeAction(onRevokeClicked, data) }
            StudentLeaveItem2(data.leaveData, Modifier, false, onItemClicked = onItemClicked, onRevokeClicked = onRevoke)
            // Extra trailing element after the last item
            if (index == classLeaveData.leaveDataList.lastIndex) {
                r1_2.o(6, Modifier)
            }
        }
    }
}
