/*
 * Fills a LazyColumn with the teacher's comments. An empty record list gets a placeholder whose
 * action calls refresh on the data, followed by one row per record.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentData

internal class CommentListContent(private val data: TeacherCommentData) : (LazyListScope) -> kotlin.Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // 空数据提示
        if (data.records.isEmpty()) {
            // For an empty list the items call below adds no rows, so only the placeholder
            // appears.
            lazyColumn.item {
                EmptyItem { data.refresh() }
            }
        }

        // 数据列表
        lazyColumn.items(data.records, key = { it.lazyKey }) {
            TeacherMyCommentItem(
                content = it.content,
                name = it.studentName,
                dateTime = it.ctime,
                shell = it.shell,
                method = it.method
            )
        }
    }
}
