/*
 * Builds the student comments list into a LazyListScope: a placeholder row that can trigger a
 * refresh when there are no records, then one teacher comment row per record.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.callaria.mingtongxue.ui.views.HSpacer
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.viewmodel.homeSchool.StudentShellData

internal class CommentsLazyListContent(
    private val data: StudentShellData
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // With no records, one placeholder row is added whose action calls refresh; the items call
        // below then adds zero rows, so the placeholder stands alone.
        if (data.records.isEmpty()) {
            lazyColumn.item {
                EmptyItem { data.refresh() }
            }
        }
        val records = data.records
        // Rows are keyed by each record's lazyKey so Compose can track a row across list changes;
        // a null content type puts every row in one reuse group.
        lazyColumn.items(
            count = records.size,
            key = { records[it].lazyKey },
            contentType = { null }
        ) { index ->
            val record = records[index]
            // The 12-unit top gap is drawn inside the first row, not as its own item, so item
            // indices keep matching record indices.
            if (index == 0) {
                HSpacer(height = 12, Modifier)
            }
            TeacherCommentItem(
                record.content,
                record.teacherName,
                record.ctime,
                record.shell,
                record.method,
                record.isRead
            )
        }
    }
}
