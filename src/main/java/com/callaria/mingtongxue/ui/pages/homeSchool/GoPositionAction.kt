/*
 * Wraps goPosition as a no-argument function that reads the view model's commentPos on each call,
 * not at construction.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.CoroutineScope

class GoPositionAction(
    private val viewModel: HomeWorkDetailViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        goPosition(viewModel.commentPos, scope, listState)
    }
}
