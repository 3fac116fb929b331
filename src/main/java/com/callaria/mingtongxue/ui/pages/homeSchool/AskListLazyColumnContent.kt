/*
 * Builds the ask list's lazy column: an empty-state item when the view model has no asks, then one
 * keyed item per ask. Each row is drawn by a new AskListItemsIndexed3 that is given the whole list
 * and called with the item scope and index, not with the ask element.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.CoroutineScope

internal class AskListLazyColumnContent(
    private val viewModel: HomeSchoolAskViewModel,
    private val isTeacher: Boolean,
    private val onImageClicked: (String) -> Unit,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val requester: FocusRequester
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // The empty item is added alongside the indexed items, not in place of them. With no asks,
        // itemsIndexed adds nothing, so only the empty item appears.
        if (viewModel.asks.isEmpty()) {
            lazyListScope.item {
                AskListEmptyItem(viewModel)
            }
        }
        // Every row builder receives this same list, so the index passed to each row refers to the
        // list that itemsIndexed walks.
        val asks: List<NoticeAsk> = viewModel.asks
        // Keys from AskListItemKey must be unique across asks, because Compose rejects duplicate
        // keys in a lazy list.
        lazyListScope.itemsIndexed(asks, key = AskListItemKey) { index, ask ->
            AskListItemsIndexed3(
                asks,
                isTeacher,
                onImageClicked,
                viewModel,
                scope,
                modalBottomSheetState,
                requester
            )(this, index)
        }
    }
}
