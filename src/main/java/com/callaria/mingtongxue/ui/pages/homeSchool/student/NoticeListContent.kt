package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.data.homeSchool.homework.StudentHomeWorkData
import com.callaria.mingtongxue.model.data.homeSchool.homework.TeacherHomeWorkData
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubViewModel

/**
 * 家校-通知列表内容
 */
internal class NoticeListContent(
    private val currentStudent: StudentHomeWorkData,
    private val noticeDataList: List<TeacherHomeWorkData>?,
    private val viewModel: HomeWorkSubViewModel,
    private val onRefreshNoticeList: () -> Unit,
    private val onGoDetailClicked: (TeacherHomeWorkData) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Unsubscribed students get only the waiting header; the early return keeps the hint and
        // the notices out even when a list is present.
        if (!currentStudent.child.isSubHomeWork) {
            lazyColumn.item {
                NoticeWaitingHeader(currentStudent, viewModel)
            }
            return
        }

        // Both null and empty show the hint. A null list adds nothing more, while an empty one
        // also reaches items with a count of 0.
        if (noticeDataList.isNullOrEmpty()) {
            lazyColumn.item {
                NoticeEmptyHint(currentStudent, onRefreshNoticeList)
            }
        }

        if (noticeDataList != null) {
            // The key pairs the index with the notice, so equal notices at different positions
            // still get distinct keys.
            lazyColumn.items(
                noticeDataList.size,
                key = { index -> NoticeItemKey(index, noticeDataList[index]) },
                contentType = { index -> noticeDataList[index]; null }) { index ->
                val item = noticeDataList[index]
                StudentHomeWorkItem(
                    homeworkTitle = item.teacherNotice.title,
                    content = item.teacherNotice.content,
                    teacherName = item.teacherRealName,
                    dateTime = item.teacherNotice.dateTime.formatTimeAgo(),
                    isRead = item.isRead,
                    newAskCount = item.newAskCount,
                    newAsk = item.newAsk,
                    onClicked = { NoticeDetailClick(item, onGoDetailClicked, viewModel) },
                    onNewAskClicked = { NoticeAskClick(item, onGoDetailClicked, viewModel) }
                )
                // Bottom spacing after the last notice
                if (index == noticeDataList.lastIndex) {
                    r1_2.o(74, Modifier)
                }
            }
        }
    }
}
