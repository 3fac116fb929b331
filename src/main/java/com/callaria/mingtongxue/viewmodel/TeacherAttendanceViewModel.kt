/*
 * Backs a teacher's leave-approval screen for one class. initClass picks the class and refreshes
 * its handled-leave list. Approval takes two steps: willApproveLeave stores the leave and step,
 * then approveLeave sends the request behind a loading dialog. The result observed in init hides
 * the dialog and refreshes again on success. refresh only touches leaveDataHandled, while either
 * list can be paged through loadMore.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.ClassHandleLeaveData
import com.callaria.mingtongxue.model.data.ClassLeaveData
import com.callaria.mingtongxue.model.data.ImageInfo
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.LeaveStep
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.model.request.ApproveLeaveRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.live.AttendanceListLive
import com.callaria.mingtongxue.viewmodel.live.TeacherAttendanceLive

class TeacherAttendanceViewModel(var repository: HomeSchoolRepository): BaseViewModel() {
    private val teacherAttendanceLive = TeacherAttendanceLive(repository)
    var currentImages by mutableStateOf(emptyList<ImageInfo>())
    private var currentLeaveDataStep by mutableStateOf<LeaveStep>(LeaveStep.Default)
    private var currentLeaveData: LeaveData? = null
    /**
     * Starts with an empty TeacherClass, so refresh does nothing until initClass supplies one with
     * a non-blank classId.
     */
    var currentClass by mutableStateOf(ClassLeaveData(
        TeacherClass(),
        ClassHandleLeaveData(AttendanceListLive(false, repository)),
        ClassHandleLeaveData(AttendanceListLive(true, repository))))
        private set

    init {
        teacherAttendanceLive.approveResult.observeForever {
            setShowLoadingDialog(false)
            // A null or failed result only hides the dialog, and the stored leave stays selected
            // so approveLeave can be retried.
            if (it?.success == true) {
                refresh()
            }
        }
    }

    // 审批假条
    fun approveLeave() {
        // If willApproveLeave was never called, nothing is sent and no loading dialog is shown.
        if (currentLeaveData != null) {
            setShowLoadingDialog(true)
            teacherAttendanceLive.teacherApproveLeave(ApproveLeaveRequest(currentLeaveData!!.id, currentLeaveDataStep.type))
        }
    }

    // 设置当前班级并刷新假条
    fun initClass(teacherClass: TeacherClass) {
        // The class is replaced on the existing currentClass object, not by assigning a new
        // ClassLeaveData.
        currentClass.teacherClass = teacherClass
        refresh()
    }

    fun loadMore(clazz: ClassHandleLeaveData) {
        clazz.attendanceListLive.loadMore()
    }

    fun refresh() {
        mingLog("refresh")
        if (currentClass.teacherClass.classId.isNotBlank()) {
            currentClass.leaveDataHandled.attendanceListLive.refresh(currentClass.teacherClass.classId)
        }
    }

    // 准备审批，确定当前审批的数据
    fun willApproveLeave(leaveData: LeaveData, step: LeaveStep) {
        // Nothing is sent here, and each call overwrites the previous selection, so the last leave
        // and step chosen are the ones approved.
        currentLeaveData = leaveData
        currentLeaveDataStep = step
    }

}
