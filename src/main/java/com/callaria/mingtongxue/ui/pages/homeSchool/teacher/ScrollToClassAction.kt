/*
 * Wraps scrollToClass as an index-taking callback, binding the view model, coroutine scope and
 * list state once so callers supply only the index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListState

import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

import kotlinx.coroutines.CoroutineScope

internal class ScrollToClassAction(
    private val viewModel: AttendanceViewModel,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scrollToClass(viewModel, index, scope, scrollState)
    }
}
