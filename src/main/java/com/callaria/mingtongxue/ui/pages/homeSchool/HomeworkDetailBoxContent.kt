/*
 * Builds the homework detail body. It shows a placeholder image until the detail data is loaded,
 * then a single lazy list holding the homework, the ask section and one row per ask. The view
 * model, list state, scope, focus requester and bottom sheet state are passed down so that the
 * child rows share them.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import com.callaria.mingtongxue.model.data.FileInfo
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope

class HomeworkDetailBoxContent(
    val viewModel: HomeWorkDetailViewModel,
    val listState: LazyListState,
    val isTeacher: Boolean,
    val onShowAskDownloadClick: (FileInfo) -> Unit,
    val scope: CoroutineScope,
    val requester: FocusRequester,
    val modalBottomSheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        if (viewModel.detailData.isLoaded) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                // The homework and the ask section take list positions 0 and 1, so the ask rows
                // start at position 2.
                item { HomeWorkItem(viewModel, isTeacher, onShowAskDownloadClick) }
                item { AskListContent(viewModel, isTeacher, scope, requester)(this) }
                val asks = viewModel.asks
                // Keys are list indices, so an ask inserted ahead of others shifts the key of
                // every later row.
                itemsIndexed(asks, key = { index, _ -> index }) { index, _ ->
                    ItemsIndexedItem(asks, isTeacher, viewModel, scope, modalBottomSheetState, requester)(this, index)
                }
            }
        } else {
            // Shown until isLoaded is true, in place of the whole list.
            AsyncImage(
                R.drawable.bg_loading_notice_work,
                "",
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

