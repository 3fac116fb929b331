/*
 * Fetches a class's student list and submits teacher comments, each through a trigger
 * MutableLiveData that switchMap turns into a repository call and map unwraps with unifiedResult.
 * Both busy flags are cleared only inside the map lambdas, which run only while students or
 * commitResult is observed.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.request.teacherComment.TeacherCommentRequest
import com.callaria.mingtongxue.model.response.teacherComment.convertToShellStudents
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

/**
 * 对xx学生的小宝评价
 */
class CommentStudentLive(repository: HomeSchoolRepository) {

    // 用于加载
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)
    private val classId = MutableLiveData<String>()
    // 学生列表
    private val _students = classId.switchMap {
        repository.getCommentStudentList(it)
    }
    val students = _students.map {
        // Cleared for every emission, including a null or failed result, so the indicator stops
        // either way.
        isRefreshing.value = false
        it.unifiedResult()?.result?.convertToShellStudents()
    }

    // 发布评语
    private val _dataRequest = MutableLiveData<TeacherCommentRequest>()
    private val _commitResult = _dataRequest.switchMap {
        repository.commitTeacherComment(it)
    }
    val commitResult = _commitResult.map {
        isSaving = false
        it.unifiedResult()
    }
    /**
     * While true, commitTeacherComment drops new submissions; only a mapped commit result sets it
     * back to false.
     */
    private var isSaving = false




    fun commitTeacherComment(data: TeacherCommentRequest) {
        if (!isSaving) {
            isSaving = true
            _dataRequest.value = data
        }
    }

    fun getStudents(classId: String) {
        isRefreshing.value = true
        this.classId.value = classId
    }
}
