/*
 * Requests more items from the view model when scrolling nears the end of a lazy list. The
 * near-end check becomes a snapshot flow, which is deduplicated, reduced to true values, gated on
 * the loading flag, conflated, then handed to loadAskMore.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

internal class LoadMoreOnNearEnd(
    private val listState: LazyListState,
    private val isMoreLoading: MutableState<Boolean>,
    private val viewModel: StudentNoticeDetailViewModel,
) {
    suspend operator fun invoke() {
        // A true value that arrives while loading is dropped for good. Another request needs the
        // check to turn false and then true again.
        snapshotFlow(ListNearEndCheck(listState))
            .distinctUntilChanged()
            .let(::AskMoreFilterFlow)
            .let { AskMoreLoadingFilterFlow(it, isMoreLoading) }
            .conflate()
            .collect(LoadMoreCollector(viewModel))
    }
}
