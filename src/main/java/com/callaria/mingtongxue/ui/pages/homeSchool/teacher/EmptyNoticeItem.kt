/*
 * Lazy-list row shown when a class has nothing to list. It is an EmptyItem reading "暂无作业计划" (no
 * homework plan yet), and its refresh action is a RefreshClassNoticeAction for currentClass.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.model.data.homeSchool.homework.ClassHomeWorkData
import com.callaria.mingtongxue.ui.views.EmptyItem

@Composable
internal fun LazyItemScope.EmptyNoticeItem(
    currentClass: ClassHomeWorkData
) {
    EmptyItem(
        text = "暂无作业计划",
        onRefresh = RefreshClassNoticeAction(currentClass = currentClass)
    )
}
