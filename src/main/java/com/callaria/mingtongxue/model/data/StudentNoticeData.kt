/*
 * Mirrors one child's notice list source into Compose state. The init observer copies each emitted
 * list into noticeDataList, and loadMore and refresh pass straight through to the source, with
 * refresh keyed by the child's studentId.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.viewmodel.live.StudentNoticeListLive

class StudentNoticeData(
    val child: Child,
    private val noticeListLive: StudentNoticeListLive
) {
    var noticeDataList by mutableStateOf<List<TeacherNoticeData2>?>(null)
    val isLoading = noticeListLive.isLoading
    val isRefreshing = noticeListLive.isRefreshing
    var unreadCount by mutableStateOf(0)

    init {
        noticeListLive.noticeDatas.observeForever {
            noticeDataList = it
        }
    }

    fun loadMore() {
        noticeListLive.loadMore()
    }

    fun refresh() {
        noticeListLive.refresh(child.studentId)
    }
}
