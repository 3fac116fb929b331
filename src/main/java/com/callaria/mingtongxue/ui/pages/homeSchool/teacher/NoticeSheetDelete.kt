/*
 * Sheet action that hides the modal bottom sheet through hideSheet in the given scope and then
 * calls deleteNotice on the view model. deleteNotice takes no argument, so it receives nothing
 * about which notice from this class.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel
import kotlinx.coroutines.CoroutineScope

private class NoticeSheetDelete(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val viewModel: NoticeViewModel
): Function0<Unit> {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
        viewModel.deleteNotice()
    }
}
