/*
 * Click handler for a notice ask that can be passed anywhere a () -> Unit is expected; it takes a
 * different path depending on whether the ask is already pinned.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NoticeAskClickAction(
    private val noticeAsk: NoticeAsk,
    private val viewModel: HomeSchoolAskViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
): () -> Unit {
    override fun invoke() {
        // A pinned ask is only recorded for unpinning. The bottom sheet's show call suspends, so
        // it is launched in the given scope.
        if (noticeAsk.isTop) {
            viewModel.chooseDisTop(noticeAsk)
            scope.launch { modalBottomSheetState.show() }
        } else {
            // teacherTopAsk takes no argument, so the ask is selected first for it to act on.
            viewModel.selectAsk(noticeAsk)
            viewModel.teacherTopAsk()
        }
    }
}
