package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.StudentLeaveData
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel

import kotlinx.coroutines.CoroutineScope

/** 将“准备审批并显示底部弹层”封装。 */
public fun makeApproveLeaveCallback(
    viewModel: AskLeaveViewModel,
    leaveData: StudentLeaveData,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): (LeaveData) -> Unit = {
    viewModel.willApproveLeave(leaveData, it)
    showSheet(scope, modalBottomSheetState)
}
