/*
 * Turns a delete tap on one ask into a no-argument function. It records the ask and its index in
 * the view model as the delete target, then opens the bottom sheet in a coroutine, because show
 * suspends.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteAskAction(
    private val viewModel: HomeWorkDetailViewModel,
    private val index: Int,
    private val noticeAsk: NoticeAsk,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        viewModel.chooseDeleteAsk(index, noticeAsk)
        scope.launch {
            modalBottomSheetState.show()
        }
    }
}
