/*
 * Loads the homework subscription state of a class's students. putClassId starts the request, and
 * an observer registered at construction copies each result into Compose state for the screen.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.model.response.SubStudents
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.StudentSubLive

class HomeWorkSubDetailViewModel(repository: HomeSchoolRepository) : BaseViewModel() {
    // 数据
    var subStudentsData by mutableStateOf<SubStudents?>(null)

    // LiveData
    val studentSubLive = StudentSubLive(repository)

    fun putClassId(classId: String) {
        // A blank id is ignored, so the earlier data stays on screen.
        if (classId.isNotBlank()) {
            studentSubLive.findSubStudents(classId)
        }
    }

    init {
        // observeForever is not bound to a lifecycle. A null result or null inner result clears
        // subStudentsData.
        studentSubLive.subStudentData.observeForever { result ->
            subStudentsData = result?.result?.convertToSubStudents()
        }
    }
}
