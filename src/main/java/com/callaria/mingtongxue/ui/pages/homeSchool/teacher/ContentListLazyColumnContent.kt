/*
 * Fills a lazy column with a class's leave records for the teacher view. An empty-state item
 * appears when there are none. Otherwise each record becomes a StudentLeaveItem2 row, with a
 * spacer after the last row. contentListItems builds the content object and applies it to the
 * receiving scope at once.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.callaria.mingtongxue.model.data.ClassHandleLeaveData
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.TeacherLeaveData
import com.callaria.mingtongxue.ui.views.HSpacer
import com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel

/**
 * Implementing Function1<LazyListScope, Unit> lets an instance serve as a lazy column's content
 * lambda.
 */
internal class ContentListLazyColumnContent(
    private val classLeaveData: ClassHandleLeaveData,
    private val viewModel: TeacherAttendanceViewModel,
    private val onRevokeClicked: (LeaveData) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // The empty list adds nothing through itemsIndexed below, so only the empty item shows.
        if (classLeaveData.leaveDataList.isEmpty()) {
            lazyColumn.item {
                ContentListEmptyItem(viewModel)
            }
        }
        val items = classLeaveData.leaveDataList
        val key = LeaveItemKey
        // Index is used only to detect the last row.
        lazyColumn.itemsIndexed(items, key = key) { index, data ->
            val onItemClicked = ImagePreviewAction(viewModel, data)
            // Remembered on the callback and the record, so the revoke action is rebuilt only when
            // either changes.
            val onRevoke = remember(onRevokeClicked, data) { RevokeStepAction(onRevokeClicked, data) }
            StudentLeaveItem2(data.leaveData, Modifier, false, onOpenImageClicked = onItemClicked, onClicked = onRevoke)
            // Extra trailing element after the last item
            if (index == classLeaveData.leaveDataList.lastIndex) {
                HSpacer(height = 6, modifier = Modifier)
            }
        }
    }
}

/**
 * Wraps the arguments and invokes the content on this scope in one step.
 */
internal fun LazyListScope.contentListItems(
    listData: ClassHandleLeaveData,
    viewModel: TeacherAttendanceViewModel,
    onRevokeClicked: (LeaveData) -> Unit,
) = ContentListLazyColumnContent(listData, viewModel, onRevokeClicked)(this)
