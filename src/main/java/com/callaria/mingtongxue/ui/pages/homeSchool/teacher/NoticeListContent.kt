/*
 * Adds a teacher's notice list to a lazy list: an empty-state row when the list is null or empty,
 * otherwise one row per notice. Tapping a row resets its new-question count and passes the notice
 * id to the detail callback, while delete passes the id to the delete callback.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier

import com.callaria.mingtongxue.model.data.homeSchool.homework.ClassHomeWorkData
import com.callaria.mingtongxue.model.data.homeSchool.homework.TeacherHomeWorkData
import com.callaria.mingtongxue.ui.views.HSpacer
import com.callaria.mingtongxue.utils.formatTimeAgo

internal fun LazyListScope.noticeListContent(
    noticeDataList: List<TeacherHomeWorkData>?,
    currentClass: ClassHomeWorkData,
    onGoHomeSchoolNoticeDetailClicked: (String) -> Unit,
    onDeleteClicked: (id: String) -> Unit,
) {
    //空状态
    if (noticeDataList.isNullOrEmpty()) {
        item {
            EmptyNoticeItem(currentClass)
        }
    }


    //数据列表
    if (noticeDataList != null) {
        // Rows are keyed by notice id, so ids must be unique, because Compose throws on duplicate
        // keys. An empty list adds no rows here, leaving only the empty-state row.
        itemsIndexed(
            items = noticeDataList,
            key = { index, item -> item.id }
        ) { index, item ->
            TeacherHomeWorkItem(
                title = item.teacherNotice.title,
                content = item.teacherNotice.content,
                teacherName = item.teacherShowName,
                showDelete = item.isMyPub,
                dateTime = formatTimeAgo(item.teacherNotice.dateTime),
                newAsk = item.newAsk,
                newAskCount = item.newAskCount,
                onGoAskClicked = {
                    item.newAskCount = 0
                    onGoHomeSchoolNoticeDetailClicked(item.id)
                },
                onDeleteClicked = {
                    onDeleteClicked(item.id)
                },
                onGoDetailClicked = {
                    item.newAskCount = 0
                    onGoHomeSchoolNoticeDetailClicked(item.id)
                }
            )
            // Only the last row gets the 74-high bottom spacer; with three notices it follows
            // index 2.
            if (index == noticeDataList.lastIndex) {
                HSpacer(height = 74, modifier = Modifier)
            }
        }
    }
}
