/*
 * Groups a teacher class, a child and a leave record; only teacherClass and isEmpty are Compose
 * state, so only their reassignment recomposes readers.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.db.bean.response.TeacherClass
import com.callaria.mingtongxue.model.data.LeaveData

class TeacherLeaveData(
    teacherClass: TeacherClass,
    val child: Child,
    val leaveData: LeaveData,
    isEmpty: Boolean = false
) {
    /**
     * The constructor argument seeds the state; later assignments notify Compose.
     */
    var teacherClass by mutableStateOf(teacherClass)
    var isEmpty by mutableStateOf(isEmpty)
}
