/*
 * Feeds the list's first-visible-item scroll offset into OnTopScrollCollector to drive the shared
 * isOnTop flag.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

private suspend fun collectOnTopScroll(
    listState: LazyListState,
    scope: CoroutineScope,
    isOnTop: MutableState<Boolean>,
) {
    // snapshotFlow emits only changed offsets and never completes, so this call suspends until its
    // coroutine is cancelled.
    snapshotFlow { listState.firstVisibleItemScrollOffset }
        .collect(OnTopScrollCollector(scope = scope, isOnTop = isOnTop))
}
