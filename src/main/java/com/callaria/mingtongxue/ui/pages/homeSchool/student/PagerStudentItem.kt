package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.callaria.mingtongxue.model.data.StudentLeaveData
import com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel

import kotlinx.coroutines.CoroutineScope

/** 
 * 将 pager 页面渲染提取出来。
 */
@Composable
public fun makePagerStudentItem(
    viewModel: AskLeaveViewModel,
    needRefreshStudentLeaveList: MutableState<Boolean>,
    onRefreshLeaveList: () -> Unit,
    onStudentLeaveClicked: (StudentLeaveData) -> Unit,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): @Composable PagerScope.(Int) -> Unit = { index ->
    val item = viewModel.children[index]
    StudentContentPage(
        needRefreshStudentLeaveList,
        viewModel,
        item,
        com.callaria.mingtongxue.ui.pages.homeSchool.student.makeStudentLeaveClickHandler(item, onStudentLeaveClicked),
        onRefreshLeaveList,
        makeApproveLeaveCallback(viewModel, item, scope, modalBottomSheetState)
    )
}
