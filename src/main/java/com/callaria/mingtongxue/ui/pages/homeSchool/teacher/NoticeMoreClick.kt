/*
 * Handler for a notice's more action. It records this notice and the given string with the view
 * model's selectNotice, then opens the modal bottom sheet through showSheet in the given scope.
 * The selection comes first, so it is already set when the sheet starts to show.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.ClassNoticeData
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel
import kotlinx.coroutines.CoroutineScope

private class NoticeMoreClick(
    private val viewModel: NoticeViewModel,
    private val classNotice: ClassNoticeData,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
): Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.selectNotice(classNotice, it)
        showSheet(scope, modalBottomSheetState)
    }
}
