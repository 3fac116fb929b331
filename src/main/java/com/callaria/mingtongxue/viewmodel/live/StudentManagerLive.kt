/*
 * Turns one-shot UI commands into repository calls. Each public method writes its argument into a
 * private MutableLiveData, and a switchMap starts the matching repository request for that value.
 * A map then passes the response through unifiedResult for observers. The four flows share no
 * state and can be triggered in any order. Requests run only while something observes the public
 * LiveData, since map and switchMap stay inactive without an observer.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.request.AddMemberRequest
import com.callaria.mingtongxue.model.request.ChangeLordRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

class StudentManagerLive(repository: HomeSchoolRepository) {
    private val _unbindMemberData = MutableLiveData<String>()
    /**
     * A new member id replaces the previous request source, so only the latest call's response
     * reaches unbindMemberResult.
     */
    private val _unbindMemberResult = _unbindMemberData.switchMap { repository.unbindMember(it) }
    val unbindMemberResult = _unbindMemberResult.map { it.unifiedResult() }

    private val _unbindChildData = MutableLiveData<String>()
    private val _unbindChildResult = _unbindChildData.switchMap { repository.unbindStudent(it) }
    val unbindChildResult = _unbindChildResult.map { it.unifiedResult() }

    private val _addMemberData = MutableLiveData<AddMemberRequest>()
    private val _addResult = _addMemberData.switchMap { repository.addMember(it) }
    /**
     * Adding and changing lord pass true to unifiedResult, while both unbind flows use its
     * default.
     */
    val addResult = _addResult.map { it.unifiedResult(true) }

    private val _changeLordData = MutableLiveData<ChangeLordRequest>()
    private val _changeLordResult = _changeLordData.switchMap { repository.changeLord(it) }
    val changeLordResult = _changeLordResult.map { it.unifiedResult(true) }

    fun unbindMember(memberId: String) {
        // Assigning value must happen on the main thread, because LiveData's setValue throws
        // otherwise.
        _unbindMemberData.value = memberId
    }

    fun unbindChild(childId: String) {
        _unbindChildData.value = childId
    }

    fun addMember(data: AddMemberRequest) {
        mingLog(data.toString())
        _addMemberData.value = data
    }

    fun changeLord(data: ChangeLordRequest) {
        mingLog(data.toString())
        _changeLordData.value = data
    }
}
