package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.model.data.ClassNoticeData
import com.callaria.mingtongxue.model.data.TeacherNoticeData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.live.TeacherNoticeListLive

/**
 * 老师通知管理
 */
class NoticeViewModel(repository: HomeSchoolRepository) : BaseTeacherViewModel(repository) {

    /**
     * One ClassNoticeData per class the teacher teaches, each with its own notice list loader. The
     * list is rebuilt whenever classes changes.
     */
    val classesNoticeData by derivedStateOf {
        classes.map {
            ClassNoticeData(
                teacherClass = it,
                noticeListLive = TeacherNoticeListLive(repository)
            )
        }
    }

    // 将要删除的通知
    var toDeleteNotice: TeacherNoticeData? by mutableStateOf(null)

    // 将要删除的通知所在的班级
    private var selectedClass: ClassNoticeData? = null

    init {
        findTeacherClasses()
    }

    fun refresh() {
        findTeacherClasses()
    }

    fun selectNotice(classNotice: ClassNoticeData, noticeId: String) {
        selectedClass = classNotice
        classNotice.selectDeleteId(noticeId)
    }

    /**
     * Deletes the notice chosen by selectNotice or toDeleteNotice; the class reloads its list after.
     */
    fun deleteNotice() {
        toDeleteNotice?.let { notice ->
            classesNoticeData.firstOrNull { it.noticeDataList?.contains(notice) == true }?.let {
                selectNotice(it, notice.id)
            }
            toDeleteNotice = null
        }
        selectedClass?.deleteNotice()
    }
}
