/*
 * Drives two teacher-side requests: setting a class id loads that class's parents through
 * switchMap and maps them to members, and submitting a notice request sends it and maps the reply.
 * isSending allows one notice in flight at a time, and it clears only when sendResult emits, so
 * sendResult needs an active observer.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.request.TeacherNoticeRequest
import com.callaria.mingtongxue.model.response.convertToMembers
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

class TeacherSendNoticeLive(repository: HomeSchoolRepository) {

    private val _classId = MutableLiveData<String>()
    private val _parents = _classId.switchMap { repository.getClassParents(it) }
    val parents = _parents.map {
        it.unifiedResult()?.result?.convertToMembers()
    }

    private val _sendNoticeData = MutableLiveData<TeacherNoticeRequest>()
    private val _sendResult = _sendNoticeData.switchMap { repository.teacherSendNotice(it) }
    val sendResult = _sendResult.map {
        // Cleared here so that the next teacherSendNotice call is accepted again.
        isSending = false
        it.unifiedResult<Any>(showSuccessMessage = true)
    }

    var isSending = false
    fun teacherSendNotice(noticeRequest: TeacherNoticeRequest) {
        if (!isSending) {
            isSending = true
            _sendNoticeData.value = noticeRequest
        }
    }

    fun getParents(classId: String) {
        _classId.value = classId
    }
}
