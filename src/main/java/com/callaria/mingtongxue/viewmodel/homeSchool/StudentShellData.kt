/*
 * Ties one child to a StudentCommentRecordLive. LiveData updates are copied into Compose state
 * (records) and into the child's currentShells. Refresh and paging requests go to the live object,
 * keyed by the child's studentId.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.viewmodel.live.StudentCommentRecordLive

class StudentShellData(
        val child: Child,
        val live: StudentCommentRecordLive
) {

        /**
         * Declared before init because observeForever may deliver an existing value at once, and
         * the setter needs this state to exist already.
         */
        private val recordsState = mutableStateOf<List<CommentRecord>>(listOf())
        var records: List<CommentRecord>
                get() = recordsState.value
                set(value) { recordsState.value = value }

        init {
                live.shellData.observeForever {
                        // Null shell values are ignored, so the child keeps its last known count.
                        if (it!=null) child.currentShells = it
                }
                live.allDatas.observeForever {
                        records =it
                }
                live.readResult.observeForever { }
        }

        private val isRefreshingState = derivedStateOf { live.isRefreshing.value }
        val isRefreshing:Boolean
                get() = isRefreshingState.value
        private val isLoadingState = derivedStateOf { live.isLoading.value }
        val isLoading:Boolean
                get() = isLoadingState.value
        private val unreadCountState = mutableIntStateOf(0)
        var unreadCount:Int
                get() = unreadCountState.intValue
                set(value) { unreadCountState.intValue =value }

        fun loadMore() = live.loadMore()

        fun readAllComments() {
                // Sends only the ids of unread records. When every record is read, the call still
                // goes out with an empty list.
                live.readTeacherComments(records.filter { !it.isRead }.map { it.id })
        }

        fun refresh(){
                live.getStudentShells(child.studentId)
                live.refresh(child.studentId)
        }
}
