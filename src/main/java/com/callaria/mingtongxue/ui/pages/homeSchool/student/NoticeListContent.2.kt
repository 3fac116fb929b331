/*
 * Builds the lazy-list rows for a student's teacher-notice list. When the list is null or empty it
 * shows a placeholder whose tap refreshes the current student and then asks the caller to reload.
 * Otherwise each notice becomes a StudentNoticeItem. Both of an item's callbacks store the child
 * member matching the view model's current child in App.selectedChild, pass the notice id to
 * onGoDetailClicked (false to view, true to reply), and then mark the notice as read with zero new
 * replies.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.StudentNoticeData
import com.callaria.mingtongxue.model.data.TeacherNoticeData2
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.viewmodel.homeSchool.MessageViewModel

/**
 * Implements the function type (LazyListScope) -> Unit so an instance can be passed directly as a
 * LazyColumn content block.
 */
class NoticeListContent(
    private val noticeDataList: List<TeacherNoticeData2>?,
    private val currentStudent: StudentNoticeData,
    private val onRefreshNoticeList: () -> Unit,
    private val onGoDetailClicked: (noticeId: String, isSend: Boolean) -> Unit,
    private val viewModel: MessageViewModel
) : (LazyListScope) -> Unit {
    
    override fun invoke(LazyColumn: LazyListScope) {
        // An empty but non-null list also enters the block below. There itemsIndexed adds no rows,
        // so only the placeholder appears.
        if (noticeDataList.isNullOrEmpty()) {
            //空视图
            LazyColumn.item {
                EmptyItem(
                    tips = "暂无通知"
                ) {
                    // The student's own data is refreshed before the caller reloads the list.
                    currentStudent.refresh()
                    onRefreshNoticeList()
                }
            }
        }

        if (noticeDataList != null) {
            // Rows are keyed by lazyKey, so two notices sharing a key would make the lazy list
            // throw. Stable keys let rows keep their state when the list changes.
            LazyColumn.itemsIndexed(
                items = noticeDataList,
                key = { _, item -> item.lazyKey }) { index, data ->

                StudentNoticeItem(
                    title = data.teacherNotice.title,
                    content = data.teacherNotice.content,
                    replyCount = data.newAskCount,
                    teacherName = data.teacherName,
                    teacherAvatar = data.newAsk,
                    teacherNoticeDate = formatTimeAgo(dataTime = data.teacherNotice.dateTime),
                    isReplied = data.isReplied,
                    isRead = data.isRead,
                    onConfirmClicked = {
                        val child: ChildMember? =
                            AppUser.childMembers.firstOrNull  { it.child.id == viewModel.currentChild.child.id }

                        App.selectedChild = child

                        onGoDetailClicked(data.id, false)

                        //重置回复条数和已读状态
                        data.newAskCount = 0
                        data.isRead = true
                    },
                    onGoReplyClicked = {
                                       val child: ChildMember? =
                            AppUser.childMembers.firstOrNull { it.child.id == viewModel.currentChild.child.id }

                        App.selectedChild = child

                        onGoDetailClicked(data.id, true)

                        //重置回复条数和已读状态
                        data.newAskCount = 0
                        data.isRead = true
                    }
                )

                //最后一条后追加间距
                if (index == noticeDataList.lastIndex) {
                    r1_2.o(74, Modifier)
                }
            }
        }
    }
}
