/*
 * Sends a teacher's homework. teacherSendHomeWork puts the request into a LiveData, switchMap
 * turns each new request into a repository call, and sendResult exposes that call's reply after
 * unifiedResult(true).
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.request.homeSchool.TeacherHomeWorkRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

class TeacherSendHomeWorkLive(repository: HomeSchoolRepository) {
    private val _sendHomeWorkData = MutableLiveData<TeacherHomeWorkRequest>()
    private val _sendResult =
        _sendHomeWorkData.switchMap { repository.teacherSendHomeWork(it) }
    val sendResult = _sendResult.map {
        it.unifiedResult(true)
    }

    /**
     * Assigning value is a LiveData setValue, so this must be called on the main thread.
     */
    fun teacherSendHomeWork(homeWorkRequest: TeacherHomeWorkRequest) {
        _sendHomeWorkData.value = homeWorkRequest
    }
}
