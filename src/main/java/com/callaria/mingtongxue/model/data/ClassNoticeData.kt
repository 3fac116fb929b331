/*
 * Wraps a TeacherNoticeListLive for one TeacherClass, copying its notice list into Compose state
 * and sharing its loading and refreshing states. Deleting takes two calls: selectDeleteId stores
 * an id, then deleteNotice sends it. A non-null delete result triggers a refresh of this class's
 * notices.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.viewmodel.live.TeacherNoticeListLive

class ClassNoticeData(
    val teacherClass: TeacherClass,
    private val noticeListLive: TeacherNoticeListLive
) {

    /**
     * This is never cleared after deleteNotice, so a repeated call resends the same id until
     * selectDeleteId replaces it.
     */
    private var willDeleteNoticeId: String? = null

    var noticeDataList: List<TeacherNoticeData>? by mutableStateOf(null)

    val isLoading: MutableState<Boolean> = noticeListLive.isLoading

    val isRefreshing: MutableState<Boolean> = noticeListLive.isRefreshing

    init {
        // Each new list from the live source replaces the whole list, so the UI reading
        // noticeDataList recomposes.
        noticeListLive.noticeDatas.observeForever {
            noticeDataList = it
        }
        // Reload the class notices once a deletion has produced a result
        noticeListLive.deleteNoticeResult.observeForever {
            if (it != null) {
                noticeListLive.refresh(teacherClass.classId)
            }
        }
    }

    fun deleteNotice() {
        // Does nothing when no id has been selected yet.
        willDeleteNoticeId?.let {
            noticeListLive.teacherDeleteNotice(it)
        }
    }

    fun loadMore(){
        noticeListLive.loadMore()
    }

    fun refresh(){
        noticeListLive.refresh(teacherClass.classId)
    }

    fun selectDeleteId(noticeDataId: String) {
        willDeleteNoticeId = noticeDataId
    }
}
