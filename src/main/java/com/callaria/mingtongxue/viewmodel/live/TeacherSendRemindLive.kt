/*
 * Sends teacher reminders and reminder replies through two independent trigger-to-request
 * pipelines, each mapped to a result that asks for a success message. There is no in-flight flag,
 * so repeated calls each fire a request; switchMap then follows only the newest request's LiveData
 * and drops the earlier ones.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.request.TeacherRemindRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

class TeacherSendRemindLive(repository: HomeSchoolRepository) {

    private val _sendNoticeData = MutableLiveData<TeacherRemindRequest>()
    private val _sendResult = _sendNoticeData.switchMap { repository.teacherSendRemind(it) }
    val sendResult = _sendResult.map {
        it.unifiedResult<Any>(showSuccessMessage = true)
    }

    private val _sendNoticeReplyData = MutableLiveData<TeacherRemindRequest>()
    private val _sendRemindReplyResult = _sendNoticeReplyData.switchMap {
        repository.teacherSendRemindReply(it)
    }
    val sendRemindReplyResult = _sendRemindReplyResult.map {
        it.unifiedResult<Any>(showSuccessMessage = true)
    }

    /**
     * This must run on the main thread, because it sets the LiveData value directly.
     */
    fun teacherSendRemind(noticeRequest: TeacherRemindRequest) {
        _sendNoticeData.value = noticeRequest
    }

    fun teacherSendRemindReply(noticeRequest: TeacherRemindRequest) {
        _sendNoticeReplyData.value = noticeRequest
    }


}
