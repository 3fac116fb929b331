/*
 * Pairs a child with its leave records and a LeaveListDataLive holder, keeping the records and a
 * refresh flag observable.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.viewmodel.live.LeaveListDataLive

class StudentLeaveData(
    val child: Child,
    val leaveLive: LeaveListDataLive,
    leaveDataList: List<LeaveData> = mutableListOf()
) {

    /**
     * Spreading the argument into a new snapshot list copies it, so later edits to the original
     * list are not seen here.
     */
    var leaveDataList: SnapshotStateList<LeaveData> = mutableStateListOf(*leaveDataList.toTypedArray())

    /**
     * Every new instance starts with this set to true.
     */
    var needRefresh by mutableStateOf(true)
}
