/*
 * Three independent request channels serve a teacher handling leave: approving a request, asking
 * the parent, and fetching leave details by notice id. Each method stores its argument in a
 * MutableLiveData. A switchMap then calls the matching repository method, and the mapped LiveData
 * exposes the unified result.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.request.ApproveLeaveRequest
import com.callaria.mingtongxue.model.response.convertToFullLeaveData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.viewmodel.homeSchool.AskParentData

/**
 * 请假初始化viewModel
 */
class TeacherAttendanceLive(repository: HomeSchoolRepository) {
    //教师对同学请假批准
    private val _approveLeaveData = MutableLiveData<ApproveLeaveRequest>()
    private val _approveResult =
        _approveLeaveData.switchMap { repository.approveLeave(it) }
    val approveResult = _approveResult.map {
        it.unifiedResult(true)
    }

    //教师对同学请假询问
    private val _askData = MutableLiveData<AskParentData>()
    private val _askResult = _askData.switchMap { repository.askParent(it) }
    val askResult = _askResult.map {
        it.unifiedResult(true)
    }

    /**
     * 根据请假编号查询请假信息
     */
    private val _noticeId = MutableLiveData<String>()
    private val _leaveDetail = _noticeId.switchMap { repository.getLeaveDetail(it) }
    val teacherLeaveData = _leaveDetail.map {
        // Yields null when unifiedResult or its result is null; otherwise the response becomes
        // full leave data.
        it.unifiedResult()?.result?.convertToFullLeaveData()
    }

    /**
     * Assigns LiveData.value, so like the other setters it must run on the main thread.
     */
    fun askParent(data: AskParentData) {
        _askData.value = data
    }

    fun teacherApproveLeave(approveLeaveRequest: ApproveLeaveRequest) {
        _approveLeaveData.value = approveLeaveRequest
    }
    fun getLeaveDetail(noticeId: String) {
        _noticeId.value = noticeId
    }
}
