package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.model.data.homeSchool.homework.ClassHomeWorkData
import com.callaria.mingtongxue.ui.views.EmptyItem

/**
 * Placeholder for an empty list. Its refresh action targets the class it was built with, not
 * whichever page is current.
 */
private class NoticeEmptyItem(
    private val currentClass: ClassHomeWorkData
) : @Composable() (LazyItemScope.() -> Unit) {
    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        EmptyItem(
            text = "暂无作业计划",
            onRefreshAction = RefreshClassNoticeAction(currentClass = currentClass)
        )
    }
}
