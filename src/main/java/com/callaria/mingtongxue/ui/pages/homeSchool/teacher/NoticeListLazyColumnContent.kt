/*
 * Builds the rows of a lazy column that lists a teacher's notices. An instance is passed wherever
 * a LazyListScope lambda is expected. When invoked, it adds an empty-state item if the list is
 * null or empty, then one item per notice. Each row reads the notice's fields, turns its time into
 * a relative string and binds the caller's detail and delete callbacks to that notice.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.callaria.mingtongxue.model.data.ClassNoticeData
import com.callaria.mingtongxue.model.data.TeacherNoticeData
import com.callaria.mingtongxue.ui.views.HSpacer
import com.callaria.mingtongxue.utils.formatTimeAgo

/**
 * Implementing the function type lets the column builder receive the list, the current class and
 * the callbacks as fields instead of capturing them in a lambda.
 */
private class NoticeListLazyColumnContent(
    private val noticeDataList: List<TeacherNoticeData>?,
    private val currentClass: ClassNoticeData,
    private val onGoHomeSchoolNoticeDetailClicked: (data: TeacherNoticeData, toReply: Boolean) -> Unit,
    private val onDeleteClicked: (data: TeacherNoticeData) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Empty-state placeholder when there are no notices
        if (noticeDataList.isNullOrEmpty()) {
            lazyColumn.item(content = NoticeEmptyItem(currentClass))
        }
        // A non-null empty list also reaches this branch but adds zero items, so only the
        // placeholder shows.
        if (noticeDataList != null) {
            val listSize = noticeDataList.size
            // Row keys are the notice ids, so ids must be unique within the list, since Compose
            // rejects duplicate keys. Keying by id also keeps each row's state with its notice
            // when the list changes.
            lazyColumn.items(
                count = listSize,
                key = { index -> noticeDataList[index].id },
                contentType = { null }
            ) { index ->
                val item = noticeDataList[index]
                val title = item.teacherNotice.title
                val content = item.teacherNotice.content
                val newAsk = item.newAsk
                val newAskCount = item.newAskCount
                val readCount = item.readCount
                val unReadCount = item.unReadCount
                val replyCount = item.replyCount
                val dateTime = item.teacherNotice.dateTime
                // The relative time is worked out again each time the row composes, so it is not
                // cached.
                val timeAgo = formatTimeAgo(dateTime)
                // The lambda is kept across recompositions and rebuilt only when the callback or
                // the notice object changes.
                val onDetailClick = remember(onGoHomeSchoolNoticeDetailClicked, item) {
                    {
                        onGoHomeSchoolNoticeDetailClicked(item, false)
                    }
                }
                val onDeleteItemClicked = remember(onDeleteClicked, item) {
                    {
                        onDeleteClicked(item)
                    }
                }
                // The reply action uses the same detail callback with the flag set to true.
                val onReplyClicked = remember(onGoHomeSchoolNoticeDetailClicked, item) {
                    {
                        onGoHomeSchoolNoticeDetailClicked(item, true)
                    }
                }
                TeacherNoticeItem(
                    title,
                    content,
                    newAsk,
                    newAskCount,
                    readCount,
                    unReadCount,
                    replyCount,
                    timeAgo,
                    onDetailClick,
                    onDeleteItemClicked,
                    onReplyClicked
                )
                // Extra space below the last notice
                if (index == listSize - 1) {
                    // With three notices, only the row at index 2 gets this spacer.
                    HSpacer(74, Modifier)
                }
            }
        }
    }
}
