/*
 * Groups a teacher class with its leave entries, split into unhandled and handled sets. Only
 * teacherClass is snapshot state. The two sets are fixed at construction, but the lists inside
 * them stay mutable.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.db.bean.response.TeacherClass

class ClassLeaveData(
  teacherClass: TeacherClass = TeacherClass(),
  /**未处理*/
  val leaveDataUnhandled: ClassHandleLeaveData,
  /**已处理*/
  val leaveDataHandled: ClassHandleLeaveData
) {
  var teacherClass: TeacherClass by mutableStateOf(teacherClass)
}
