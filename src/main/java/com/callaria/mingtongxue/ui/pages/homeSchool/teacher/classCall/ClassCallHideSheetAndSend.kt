/*
 * Closes the modal bottom sheet and then starts the view model's send, as one callback.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 用途：收起底部弹窗并执行发送。
 */
class ClassCallHideSheetAndSend(private val scope: CoroutineScope, private val modalBottomSheetState: ModalBottomSheetState, private val viewModel: ClassCallViewModel
) : Function0<Unit> {
    override fun invoke() {
        // send is called right after hideSheet returns, with no check on the sheet's state.
        hideSheet(scope, modalBottomSheetState)
        viewModel.send()
    }
}
