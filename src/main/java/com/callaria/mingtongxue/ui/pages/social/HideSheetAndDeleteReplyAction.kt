/*
 * Acts as one () -> Unit callback that first calls hideSheet with the stored scope and sheet
 * state, then calls deleteReply on the view model, in that order.
 */
package com.callaria.mingtongxue.ui.pages.social

import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.ReplyViewModel

import kotlinx.coroutines.CoroutineScope

private class HideSheetAndDeleteReplyAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val viewModel: ReplyViewModel,
) : Function0<Unit> {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
        viewModel.deleteReply()
    }
}
