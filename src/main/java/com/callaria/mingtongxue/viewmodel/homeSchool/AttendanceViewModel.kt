/*
 * Teacher-side attendance screen state, built on the inherited class list. Each head-teacher class
 * gets a pair of attendance list loaders, one for unhandled and one for handled leave. The
 * selected index picks the current class, which drives the web page URL and the refresh calls.
 * Leave approval runs in two steps: willApproveLeave stores the leave and its step, then
 * approveLeave sends it. The approve result observed in init hides the loading dialog and
 * refreshes on success.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.model.data.ClassHandleLeaveData
import com.callaria.mingtongxue.model.data.ClassLeaveData
import com.callaria.mingtongxue.model.data.ImageInfo
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.LeaveStep
import com.callaria.mingtongxue.model.request.ApproveLeaveRequest
import com.callaria.mingtongxue.network.ServiceCreator
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.live.AttendanceListLive
import com.callaria.mingtongxue.viewmodel.live.TeacherAttendanceLive

class AttendanceViewModel(repository: HomeSchoolRepository) : BaseTeacherViewModel(repository) {

    /**
     * Rebuilt whenever lordClasses changes, creating new ClassLeaveData objects, so detail ids
     * written by putClassData last only until the next rebuild.
     */
    val myClasses by derivedStateOf {
        lordClasses.map { aClass ->
            ClassLeaveData(
                teacherClass = aClass,
                leaveDataUnhandled = ClassHandleLeaveData(AttendanceListLive(false, repository)),
                leaveDataHandled = ClassHandleLeaveData(AttendanceListLive(true, repository))
            )
        }
    }

    private var currentLeaveData: LeaveData? = null

    /**
     * True only while the step chosen in willApproveLeave is Agree.
     */
    val showAgreeSheet by derivedStateOf {
        currentLeaveDataStep == LeaveStep.Agree
    }

    private var currentLeaveDataStep by mutableStateOf<LeaveStep>(LeaveStep.Default)

    var isShowAskTeacher by mutableStateOf(false)

    var currentIndex by mutableIntStateOf(0)
        private set

    var willAskParentData: AskParentData? by mutableStateOf(null)
        private set

    var willAskTeacherData: AskTeacherData? by mutableStateOf(null)
        private set

    var showAttendanceSheet by mutableStateOf(false)

    var currentImages by mutableStateOf<List<ImageInfo>>(listOf())

    /**
     * The catch turns an out-of-range index into null. For example, index 0 on an empty list
     * before classes load gives null rather than a crash.
     */
    val currentClass by derivedStateOf {
        try {
            myClasses[currentIndex]
        } catch (e: Exception) {
            e.log()
            null
        }
    }

    var isShowWarningDialog by mutableStateOf(false)
        private set

    var webviewLoaded by mutableStateOf(false)

    /**
     * Null class fields are still passed as pairs to createDataWebUrl, so the URL can be built
     * before any class is selected.
     */
    val contentUrl by derivedStateOf {
        val classId = currentClass?.teacherClass?.classId
        val id = currentClass?.attendanceDetailId
        val attendanceTime = currentClass?.attendanceTime
        ServiceCreator.createDataWebUrl(
            "classAttendance",
            "classId" to classId,
            "id" to id,
            "attendanceTime" to attendanceTime
        )
    }

    private val teacherAttendanceLive = TeacherAttendanceLive(repository)

    /**
     * Starts the class request; the base observer fills classes, which flows through lordClasses
     * into myClasses.
     */
    init {
        findTeacherClasses()
        teacherClassLive.teacherClasses.observeForever {
        }
        // Hides the loading dialog shown by approveLeave on any result, but reloads the list only
        // when success is true.
        teacherAttendanceLive.approveResult.observeForever {
            showLoadingDialog = false
            if (it?.success == true) {
                mingLog("approveResult")
                refresh()
            }
        }
        teacherAttendanceLive.askResult.observeForever {

        }
    }

    fun showWarningDialog() {
    }

    fun hideWarningDialog() {
    }

    fun putClassData(classInfo: Triple<String, String, String>?, onIndexChange: (Int) -> Unit) {
        val currentClassId = classInfo?.first
        val attendanceDetailId = classInfo?.second
        val attendanceTime = classInfo?.third
        // Falls back to index 0 when classInfo is null or no class matches. With ids [a, b, c],
        // "c" gives 2 and "x" gives 0.
        currentIndex = myClasses.indexOfFirst {
            it.teacherClass.classId == currentClassId
        }.takeIf {
            it != -1
        } ?: 0

        mingLog("currentIndex: $currentIndex")
        onIndexChange(currentIndex)

        // Detail id and time are stored only on a matching class; the index-0 fallback class keeps
        // its old values.
        val currentClass = myClasses.firstOrNull {
            it.teacherClass.classId == currentClassId
        }
        currentClass?.attendanceDetailId = attendanceDetailId
        currentClass?.attendanceTime = attendanceTime
    }

    /**
     * Resets webviewLoaded so the page is treated as reloading, then reloads only the unhandled
     * list, skipping classes with a blank id.
     */
    fun refresh() {
        currentClass?.also {
            mingLog("refresh")
            webviewLoaded = false
            if (it.teacherClass.classId.isNotBlank()) {
                it.leaveDataUnhandled.attendanceListLive.refresh(classId = it.teacherClass.classId)
            }
        }

    }

    /**
     * The index is set before refresh so that refresh reads the newly derived currentClass.
     */
    fun selectClassIndex(index: Int) {
        currentIndex = index
        mingLog("selectClassIndex $currentIndex")
        refresh()
    }

    /**
     * The stored leave and step are read later by approveLeave and showAgreeSheet.
     */
    fun willApproveLeave(leaveData: LeaveData, step: LeaveStep) {
        currentLeaveData = leaveData
        currentLeaveDataStep = step
        showAttendanceSheet = true
    }


    /**
     * Does nothing until willApproveLeave has stored a leave; the request type comes from the
     * stored step.
     */
    fun approveLeave(option: String) {
        currentLeaveData?.also {
            showLoadingDialog = true
            teacherAttendanceLive.teacherApproveLeave(
                ApproveLeaveRequest(it.id, currentLeaveDataStep.type, option)
            )
        }
    }

    /**
     * isShowAskTeacher chooses which pending target is shown; the other target keeps its previous
     * value.
     */
    fun selectAskParent(askParentData: AskParentData) {
        isShowAskTeacher = false
        willAskParentData = askParentData
    }

    fun selectAskTeacher(askParentData: AskTeacherData) {
        isShowAskTeacher = true
        willAskTeacherData = askParentData
    }

    /**
     * Sends only when a parent target was chosen through selectAskParent.
     */
    fun askParent() {
        willAskParentData?.also {
            teacherAttendanceLive.askParent(it)
        }
    }


}
