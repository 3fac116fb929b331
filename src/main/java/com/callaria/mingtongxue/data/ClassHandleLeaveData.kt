/*
 * Pairs an attendance live object with a snapshot list of teacher leave entries copied from the
 * given list.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.mutableStateListOf
import com.callaria.mingtongxue.viewmodel.live.AttendanceListLive

class ClassHandleLeaveData(
  val attendanceListLive: AttendanceListLive,
  leaveDataList: List<TeacherLeaveData> = arrayListOf()
) {
  var leaveDataList = mutableStateListOf(*leaveDataList.toTypedArray())
}
