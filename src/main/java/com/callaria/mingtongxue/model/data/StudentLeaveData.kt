/*
 * Binds one child's leave list source to Compose state. Observers set up in init copy each emitted
 * list into leaveDataList and at once pass it to parentReadLeaves. Every revoke result calls
 * revokeCallback, after a refresh when the revoke succeeded. parentRevokeLeave acts on the leave
 * last passed to willApproveLeave, and does nothing before that call.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.viewmodel.live.LeaveListDataLive

class StudentLeaveData(
    val child: Child,
    private val leaveLive: LeaveListDataLive,
    val revokeCallback: () -> Unit
) {
    var needRefresh by mutableStateOf(true)
    private var currentLeaveData: LeaveData? = null

    // 学生请假列表
    var leaveDataList: List<LeaveData>? by mutableStateOf(null)
    var unreadCount by mutableStateOf(0)

    val isRefreshing = leaveLive.isRefreshing
    val isLoading = leaveLive.isLoading

    init {
        leaveLive.leaveDatas.observeForever {
            leaveDataList = it
            leaveLive.parentReadLeaves(it!!)
        }

        leaveLive.readLeaveResult.observeForever { }

        leaveLive.revokeLeaveResult.observeForever {
            if (it != null && it.success) {
                refresh()
            }
            // Runs for failed or null results too, so the caller is told either way.
            revokeCallback()
        }
    }

    fun willApproveLeave(leaveData: LeaveData) {
        currentLeaveData = leaveData
    }

    fun loadMore() {
        leaveLive.loadMore()
    }

    fun parentRevokeLeave() {
        if (currentLeaveData != null) {
            leaveLive.parentRevokeLeave(currentLeaveData!!.id)
        }
    }

    fun refresh() {
        needRefresh = true
        leaveLive.refresh(child.id)
    }
}
