/*
 * Binds scrollToClass to one fixed index as a no-argument callback, so each list item's click runs
 * it for its own position with the shared scope and list state.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListState

import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

import kotlinx.coroutines.CoroutineScope

internal class ScrollToIndexAction(
    private val viewModel: AttendanceViewModel,
    private val index: Int,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState
) : () -> Unit {
    override fun invoke() {
        scrollToClass(viewModel, index, scope, scrollState)
    }
}
