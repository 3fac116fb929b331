/*
 * Shows one teacher notice and fills its receivers from reply data. Call selectNotice before
 * findNoticeReplies, since the request uses the current notice's id.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.data.TeacherNoticeData
import com.callaria.mingtongxue.db.bean.response.convertToParents
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.live.TeacherNoticeReplyInfoLive

class TeacherNoticeDetailViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    private val teacherNoticeReplyInfoLive = TeacherNoticeReplyInfoLive(repository)

    var currentNotice by mutableStateOf(TeacherNoticeData())

    init {
        // Observes for the view model's whole life; each non-null reply list is converted and
        // written into whichever notice is current when it arrives, changing that object in place
        // rather than replacing it.
        teacherNoticeReplyInfoLive.getTeacherNoticeReplies().observeForever { replies ->
            replies?.let {
                currentNotice.receiver = replies.convertToParents()
            }
        }
    }

    fun selectNotice(teacherNoticeData: TeacherNoticeData) {
        currentNotice = teacherNoticeData
    }

    fun findNoticeReplies() {
        teacherNoticeReplyInfoLive.getTeacherNoticeReplies(currentNotice.id)
    }

}
