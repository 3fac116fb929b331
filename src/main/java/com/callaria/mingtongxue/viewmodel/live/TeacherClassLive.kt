/*
 * Fetches a teacher's classes: getTeacherClasses sets the teacher id, switchMap calls the
 * repository, and teacherClasses exposes the unified result, or null when there is none.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

/**
 * 请假初始化viewModel
 */
class TeacherClassLive(repository: HomeSchoolRepository) {
    /**
     * 教师对应请假班级
     */
    private val _teacherId = MutableLiveData<String>()
    private val _teacherClasses = _teacherId.switchMap { repository.getTeacherClasses(it) }
    val teacherClasses = _teacherClasses.map {
        it.unifiedResult()?.result
    }

    fun getTeacherClasses(teacherId: String) {
        _teacherId.value = teacherId
    }
}
