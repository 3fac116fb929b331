/*
 * Lists leave data for each certified child where isMeLord() is true. Per-child unread counts come
 * from ChildLive red points. Approval runs in two steps: willApproveLeave records the child and
 * leave, then approveLeave shows the loading dialog and calls parentRevokeLeave. The
 * StudentLeaveData callback hides the dialog again. putChild turns a Child into its index in
 * children.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.ImageInfo
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.StudentLeaveData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.ChildLive
import com.callaria.mingtongxue.viewmodel.live.LeaveListDataLive

class AskLeaveViewModel(
    repository: HomeSchoolRepository
) : BaseViewModel() {
    // 当前查看的图片列表
    var currentImages by mutableStateOf<List<ImageInfo>>(listOf())

    // 当前要审批的孩子
    private var currentChild: StudentLeaveData? = null

    // 已认证的孩子的请假数据
    val children by derivedStateOf {
        // There is no cache here. Each recomputation builds new StudentLeaveData and
        // LeaveListDataLive objects, so unread counts set on earlier objects do not carry over.
        AppUser.childMembers
            .filter { it.child.certified && it.isMeLord() }
            .map { StudentLeaveData(
                it.child,
                LeaveListDataLive(repository),
                { setShowLoadingDialog(false) }
            ) }
    }

    // 孩子请假红点数据
    private val childLive = ChildLive(repository)

    init {
        childLive.redPoints.observeForever {
            // A null list does nothing. Responses that match no listed child are skipped, and a
            // null num sets the count to 0.
            it?.forEach { response ->
                children.find { it.child.id == response.childId }?.unreadCount = response.num ?: 0
            }
        }
    }

    // 审批批准按钮被点击
    fun approveLeave() {
        // If willApproveLeave was never called, this does nothing and no dialog appears.
        currentChild?.let {
            setShowLoadingDialog(true)
            it.parentRevokeLeave()
        }
    }

    // 查找孩子对应的索引并回调
    fun putChild(child: Child?, onIndexChange: (Int) -> Unit) {
        // A null child or an id that is not listed falls back to index 0.
        val currentIndex = children.indexOfFirst { it.child.id == child?.id }.takeIf { it != -1 } ?: 0
        mingLog("currentIndex: $currentIndex")
        onIndexChange(currentIndex)
    }

    // 添加即将批准的请假数据
    fun willApproveLeave(child: StudentLeaveData, leaveData: LeaveData) {
        currentChild = child
        child.willApproveLeave(leaveData)
    }

    // 刷新孩子请假红点
    fun refreshRedPoints() {
        // No request is sent when there are no children to query.
        if (children.isEmpty()) return
        childLive.getChildLeaveRedPoints(children.map { it.child.id })
    }
}
