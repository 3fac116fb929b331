/*
 * Bundles the follow-up to a changed ask into one no-argument callback, so list code can hold it
 * as a plain () -> Unit.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.CoroutineScope

private class AskRefreshClick(
    private val viewModel: HomeSchoolAskViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val onAskChanged: () -> Unit,
    private val needRefreshTeacherNoticeList: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        goPosition(viewModel.commentPos, scope, listState)
        onAskChanged()
        // Setting the shared flag leaves the reload itself to whatever code observes this state.
        needRefreshTeacherNoticeList.value = true
    }
}
