/*
 * Groups one teacher class with its unhandled and handled leave lists. The class and the nullable
 * attendance id and time are snapshot state, and both attendance values stay null until assigned.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass

class ClassLeaveData(
    teacherClass: TeacherClass = TeacherClass(),
    val leaveDataUnhandled: ClassHandleLeaveData,
    val leaveDataHandled: ClassHandleLeaveData,
) {
    var teacherClass by mutableStateOf(teacherClass)
    var attendanceDetailId by mutableStateOf<String?>(null)
    var attendanceTime by mutableStateOf<String?>(null)
}
