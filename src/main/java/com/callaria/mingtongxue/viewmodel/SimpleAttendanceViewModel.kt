/*
 * Keeps the teacher's class list and the selected class as Compose state, resetting the selection
 * to the first class whenever a different list arrives.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.utils.LogUtil

class SimpleAttendanceViewModel : BaseViewModel() {

    var teacherClasses by mutableStateOf(listOf<TeacherClass>())

    var currentClass by mutableStateOf(TeacherClass())

    fun putTeacherClasses(ts: List<TeacherClass>) {
        LogUtil.d("MingRepository", "onputTeacherClasses")
        // An equal list is skipped so the current selection survives; a differing list must be
        // non-empty because entry 0 becomes current.
        if (this.teacherClasses != ts) {
            this.teacherClasses = ts
            currentClass = this.teacherClasses[0]
        }
    }

}
