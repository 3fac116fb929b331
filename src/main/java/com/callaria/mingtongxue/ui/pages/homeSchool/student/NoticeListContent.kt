/*
 * Adds a student's notice section to a lazy list; the class is itself a function over
 * LazyListScope, so a caller applies it inside a list builder. Unsubscribed students get only a
 * subscribe row. Otherwise an empty-state row or one row per notice is added, and row clicks go
 * through the two private helpers below.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

import com.callaria.mingtongxue.ui.views.HSpacer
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
        // The early return keeps notices and the empty state out of the list until the student has
        // subscribed.
        if (!currentStudent.child.isSubHomeWork) {
            lazyColumn.item {
                SubscribeButtonItem(currentStudent, viewModel)(this)
            }
            return
        }

        // A null list and an empty list both show the empty-state row with the refresh callback.
        if (noticeDataList.isNullOrEmpty()) {
            lazyColumn.item {
                EmptyNoticeItem(currentStudent, onRefreshNoticeList)(this)
            }
        }

        // A non-null empty list passes a count of zero here, so it adds no rows beside the
        // empty-state row.
        if (noticeDataList != null) {
            lazyColumn.items(
                noticeDataList.size,
                key = { index -> TeacherHomeWorkKey(index, noticeDataList[index]) },
                contentType = { index -> noticeDataList[index]; null }) { index ->
                val item = noticeDataList[index]
                StudentNoticeItem(
                    title = item.teacherNotice.title,
                    content = item.teacherNotice.content,
                    who = item.teacherRealName,
                    dateTime = item.teacherNotice.dateTime.formatTimeAgo(),
                    isRead = item.isRead,
                    newAskCount = item.newAskCount,
                    newAsk = item.newAsk,
                    onGoDetailClicked = { NoticeDetailClick(item, onGoDetailClicked, viewModel) },
                    onGoAskClicked = { NoticeAskClick(item, onGoDetailClicked, viewModel) }
                )
                // Bottom spacing after the last notice
                if (index == noticeDataList.lastIndex) {
                    // For a list of 3 notices, only index 2 gets the 74-high spacer.
                    HSpacer(height = 74, Modifier)
                }
            }
        }
    }
}

/**
 * Builds the action with a callback bound to this item and invokes it at once, returning its
 * result.
 */
private fun NoticeDetailClick(
    item: TeacherHomeWorkData,
    onGoDetailClicked: (TeacherHomeWorkData) -> Unit,
    viewModel: HomeWorkSubViewModel
) = OpenDetailAction(item, { onGoDetailClicked(item) }, viewModel)()

/**
 * Same shape as the detail helper but uses OpenDetailAction2; both helpers hand the action the
 * same onGoDetailClicked callback.
 */
private fun NoticeAskClick(
    item: TeacherHomeWorkData,
    onGoDetailClicked: (TeacherHomeWorkData) -> Unit,
    viewModel: HomeWorkSubViewModel
) = OpenDetailAction2(item, { onGoDetailClicked(item) }, viewModel)()
