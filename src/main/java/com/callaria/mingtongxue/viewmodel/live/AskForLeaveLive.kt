/*
 * Submits a parent's leave request and exposes the outcome as askResult. parentAskForLeave stores
 * the request in a trigger, and switchMap forwards it to the repository.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.request.AskLeaveRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

class AskForLeaveLive internal constructor(
    repository: HomeSchoolRepository
) {
    // Guards against submitting a second request while one is in flight
    private var isAsking = false
    private val _askLeaveData = MutableLiveData<AskLeaveRequest>()
    private val _askResult = _askLeaveData.switchMap {
        repository.parentAskForLeave(askLeaveRequest = it)
    }
    val askResult = _askResult.map {
        // The flag clears only when a response is mapped, which needs an active observer of
        // askResult. Until then, further submissions are ignored.
        isAsking = false
        it.unifiedResult(true)
    }

    fun parentAskForLeave(askLeaveRequest: AskLeaveRequest) {
        if (!isAsking) {
            isAsking = true
            _askLeaveData.value = askLeaveRequest
        }
    }

}
