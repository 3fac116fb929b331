/*
 * Implements () -> Unit so an instance can be passed as an onClick handler. An ask with isTop set
 * goes to chooseDisTop and opens the modal bottom sheet; any other ask is first given to
 * selectAsk, then teacherTopAsk runs.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AskClickAction(
    private val noticeAsk: NoticeAsk,
    private val viewModel: HomeWorkDetailViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        if (noticeAsk.isTop) {
            viewModel.chooseDisTop(noticeAsk)
            // show() is a suspend call, so it is launched in the given scope rather than run
            // inside the non-suspending click handler.
            scope.launch {
                modalBottomSheetState.show()
            }
        } else {
            viewModel.selectAsk(noticeAsk)
            viewModel.teacherTopAsk()
        }
    }

}
