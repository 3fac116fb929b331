/*
 * Loads one leave request and submits an approval decision through TeacherAttendanceLive, copying
 * its LiveData results into Compose state. loadData fetches details that replace currentLeaveData.
 * approveLeave shows the loading dialog and sends the chosen step. Its observer hides the dialog
 * and, only on success, applies the step and sets the flag read by getApproveSuccess and cleared
 * by setApproveSuccess.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.FullLeaveData
import com.callaria.mingtongxue.model.data.LeaveStep
import com.callaria.mingtongxue.model.data.MingApiResult
import com.callaria.mingtongxue.model.request.ApproveLeaveRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.live.TeacherAttendanceLive

class LeaveDetailViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    private var approveSuccess = false

    private val teacherAttendanceLive = TeacherAttendanceLive(repository)

    var currentLeaveData by mutableStateOf(FullLeaveData())

    private var currentLeaveDataStep by mutableStateOf<LeaveStep>(LeaveStep.Default)

    init {
        teacherAttendanceLive.approveResult.observeForever { result: MingApiResult<Any>? ->
            setShowLoadingDialog(false)
            if (result?.success == true) {
                currentLeaveData.step = currentLeaveDataStep
                approveSuccess = true
            } else {
                approveSuccess = false
            }
        }
        teacherAttendanceLive.teacherLeaveData.observeForever { fullLeaveData ->
            fullLeaveData?.let { currentLeaveData = it }
        }
    }

    fun approveLeave(step: LeaveStep) {
        setShowLoadingDialog(true)
        // Kept so the success observer knows which step to apply; a second call before the first
        // result arrives overwrites it.
        currentLeaveDataStep = step
        teacherAttendanceLive.teacherApproveLeave(
            ApproveLeaveRequest(
                currentLeaveData.id,
                currentLeaveDataStep.type,
                currentLeaveData.teacherOpinion
            )
        )
    }

    fun getApproveSuccess(): Boolean {
        return approveSuccess
    }

    fun loadData(id: String) {
        teacherAttendanceLive.getLeaveDetail(id)
    }

    fun setApproveSuccess(approveSuccess: Boolean) {
        this.approveSuccess = approveSuccess
    }

}
