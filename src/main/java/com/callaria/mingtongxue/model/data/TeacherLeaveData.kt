/*
 * Pairs a leave record with its child and a teacher class; only the class and isEmpty are Compose
 * state and can be reassigned.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass

class TeacherLeaveData(
    teacherClass: TeacherClass,
    val child: Child,
    val leaveData: LeaveData,
    isEmpty: Boolean = false
) {
    var teacherClass by mutableStateOf(teacherClass)
    var isEmpty by mutableStateOf(isEmpty)
}
