/*
 * Turns scrollToClass into an (Int) -> Unit callback by binding the view model, coroutine scope,
 * list state and pager state, so callers supply only the index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherMyCommentViewModel
import kotlinx.coroutines.CoroutineScope

internal class ScrollToClassAction(
    private val viewModel: TeacherMyCommentViewModel,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is passed on unchanged; no range check happens here.
        scrollToClass(viewModel, index, scope, scrollState, pagerState)
    }
}
