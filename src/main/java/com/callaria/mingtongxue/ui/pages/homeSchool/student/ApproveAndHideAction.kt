package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel

import kotlinx.coroutines.CoroutineScope

/** 执行“审批请假并关闭弹层”的组合动作。 */
public fun makeApproveAndHideAction(
    viewModel: AskLeaveViewModel,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): () -> Unit = {
    viewModel.approveLeave()
    hideSheet(scope, modalBottomSheetState)
}
