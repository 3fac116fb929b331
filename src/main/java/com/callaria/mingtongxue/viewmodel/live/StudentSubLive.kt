/*
 * Two independent channels each push their arguments into a MutableLiveData: marking a child's
 * leave by id and flag, and loading a class's students. A switchMap then starts the repository
 * request, and a map passes the reply through unifiedResult for observers. Only the student
 * loading is guarded by the Compose isRefreshing state.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

/**
 * 请假初始化viewModel
 */
class StudentSubLive(repository: HomeSchoolRepository) {
    //对子女请假
    private val _subHomeWorkData = MutableLiveData<Pair<String, Boolean>>()
    private val _subHomeWorkResult = _subHomeWorkData.switchMap { repository.subForStudent(it) }
    val subHomeWorkResult = _subHomeWorkResult.map {
        it.unifiedResult(true)
    }

    //下拉控制按钮
    var isRefreshing = mutableStateOf(false)

    //根据班级编号查找同学
    private val _classId = MutableLiveData<String>()
    private val _subStudentData = _classId.switchMap { repository.findClassSubStudents(it) }
    val subStudentData = _subStudentData.map {
        // Clears the refresh flag when a reply arrives, but this map runs only while
        // subStudentData has an observer.
        isRefreshing.value = false
        it.unifiedResult()
    }

    //对同学进行操作
    fun subForStudent(childId: String, leave: Boolean) {
        mingLog("subForStudent")
        _subHomeWorkData.value = Pair(childId, leave)
    }

    //根据班级号搜索学生
    fun findSubStudents(classId: String) {
        // A call made while a load is still running is dropped, so repeated pulls start no
        // duplicate request.
        if (!isRefreshing.value) {
            isRefreshing.value = true
            _classId.value = classId
        }
    }
}
