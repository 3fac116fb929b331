/*
 * Builds the lazy-list item shown when a class has no notices: a fixed message and a refresh
 * handler bound to that class.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.model.data.ClassNoticeData
import com.callaria.mingtongxue.ui.views.EmptyItem

/**
 * The lambda that is returned captures currentClass, so every refresh from this item targets the
 * class it was built for.
 */
fun NoticeEmptyItem(
    currentClass: ClassNoticeData,
): @Composable LazyItemScope.() -> Unit {
    return {
        EmptyItem(
            text = "暂无通知",
            onRefresh = NoticeRefreshAction(currentClass),
        )
    }
}
