/*
 * Suspends while observing the list, asking the view model for more items whenever scrolling nears
 * the end.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeLoadMore(
    listState: LazyListState,
    isMoreLoading: MutableState<Boolean>,
    viewModel: HomeWorkDetailViewModel,
) {
    // Because of distinctUntilChanged, a new request needs the check to turn false and then true
    // again; LoadMoreStateFlow then drops it while isMoreLoading is true.
    LoadMoreFlow(
        snapshotFlow(NearEndCheck(listState)).distinctUntilChanged()
    )
        .let { LoadMoreStateFlow(it, isMoreLoading) }
        .conflate()
        .collect(AskMoreCollector(viewModel))
}
