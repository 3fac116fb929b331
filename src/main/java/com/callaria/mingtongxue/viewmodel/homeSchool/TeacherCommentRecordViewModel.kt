/*
 * Keeps the comment history of one selected student in Compose state, fed by a
 * StudentCommentRecordLive. putStudent stores the student and calls refresh, which requests that
 * student's shells and reloads the records. The observers copy each emitted list into records and
 * write non-null shell counts back onto the current student.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.StudentCommentRecordLive

class TeacherCommentRecordViewModel constructor(
    repository: HomeSchoolRepository
) : BaseViewModel() {
    private var currentStudent: ShellStudent? by mutableStateOf(null)
    private val live = StudentCommentRecordLive(repository)

    val isRefreshing by derivedStateOf { live.isRefreshing.value }
    val isLoading by derivedStateOf { live.isLoading.value }
    var records by mutableStateOf<List<CommentRecord>>(emptyList())

    init {
        live.allDatas.observeForever {
            records = it
        }
        live.shellData.observeForever {
            if (it != null) {
                // Mutates the shared student object in place, so any other holder of it sees the
                // new count.
                currentStudent?.shell = it
            }
        }
    }

    fun loadMore() {
        // Paging is skipped until putStudent has set a student.
        if (currentStudent != null) {
            live.loadMore()
        }
    }

    fun putStudent(student: ShellStudent) {
        currentStudent = student
        refresh()
    }

    fun refresh() {
        currentStudent?.let {
            live.getStudentShells(it.studentId)
            live.refresh(it.studentId)
        }
    }
}
