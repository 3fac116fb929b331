/*
 * Teacher-side counterpart for one class. It copies ClassCommentRecordLive's record list into
 * Compose state and passes refresh, keyed by classId, and paging on to the live object.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.live.ClassCommentRecordLive

class TeacherCommentData(
        val teacherClass: TeacherClass,
        val live: ClassCommentRecordLive
) {

        /**
         * Must stay above init, since the observer there may write records as soon as it is
         * registered.
         */
        private val recordsState= mutableStateOf<List<TeacherCommentRecord>>(listOf())
        var records:List<TeacherCommentRecord>
                get() = recordsState.value
                set(value) { recordsState.value = value }
        private val isRefreshingState = derivedStateOf { live.isRefreshing.value }
        val isRefreshing:Boolean
                get() = isRefreshingState.value
        private val isLoadingState = derivedStateOf { live.isLoading.value }
        val isLoading:Boolean
                get() = isLoadingState.value

        init {
                mingLog("init")
                // Every emission replaces records as a whole; nothing here merges pages.
                live.allDatas.observeForever {
                        records = it
                }
        }

        fun loadMore() = live.loadMore()
        fun refresh(){
                live.refresh(teacherClass.classId)
        }


}
