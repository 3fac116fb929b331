package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

// Loads the next page of asks whenever the list reaches its end and no load is running.
suspend fun loadMoreAskList(
  listState: LazyListState,
  isMoreLoading: MutableState<Boolean>,
  viewModel: HomeSchoolAskViewModel,
) {
  // For an empty list, null never equals -1, so no load starts.
  val listStateFlow = snapshotFlow {
    listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1
  }
    .distinctUntilChanged()
    .let { FilteredListStateFlow(it) }
  // A true dropped mid-load fires again only after scrolling away and back.
  FilteredLoadingFlow(listStateFlow, isMoreLoading)
    .conflate()
    .collect {
      viewModel.loadAskList()
    }
}
