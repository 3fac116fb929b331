/*
 * Pairs an AttendanceListLive with a snapshot list of teacher leave records that Compose can
 * observe, which starts empty by default.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.callaria.mingtongxue.viewmodel.live.AttendanceListLive

class ClassHandleLeaveData(
    val attendanceListLive: AttendanceListLive,
    leaveDataList: List<TeacherLeaveData> = ArrayList()
) {
    var leaveDataList: SnapshotStateList<TeacherLeaveData> = mutableStateListOf(*leaveDataList.toTypedArray())
}
