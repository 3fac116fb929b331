/*
 * Builds the scrolling body of a notice detail screen as one LazyColumn tied to the given
 * listState, so any holder of that state can read or drive its scroll. Rows follow a fixed order:
 * the notice detail, the reply section, whatever studentAsks adds, then one row per entry in
 * viewModel.asks. Each row gets the view model, scope, bottom sheet state and focus requester it
 * needs.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel
import kotlinx.coroutines.CoroutineScope

class NoticeListContent(
    private val listState: LazyListState,
    private val viewModel: StudentNoticeDetailViewModel,
    private val onShowAskDownloadClick: (FileInfo) -> Unit,
    private val needRefreshStudentNoticeList: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val requester: FocusRequester
) {
    @Composable
    operator fun invoke(_box: BoxScope) {
        // imePadding adds bottom padding equal to the on-screen keyboard's height, so the list's
        // lower rows can still scroll into view while typing.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
            state = listState
        ) {
            item {
                NoticeDetailItem(viewModel, onShowAskDownloadClick)
            }
            item {
                ReplySection(
                    viewModel,
                    needRefreshStudentNoticeList,
                    focusManager,
                    scope,
                    modalBottomSheetState
                )
            }
            studentAsks(viewModel, scope, requester)
            // The list is read once, and that same reference goes to itemsIndexed and to every
            // row, so an index always points into the list the rows were built from.
            val asks = viewModel.asks
            // Rows are keyed with AskItemKey rather than by position.
            itemsIndexed(asks, key = AskItemKey) { index, ask ->
                StudentAskItemContent(asks, viewModel, scope, modalBottomSheetState, requester)(this, index)
            }
        }
    }
}
