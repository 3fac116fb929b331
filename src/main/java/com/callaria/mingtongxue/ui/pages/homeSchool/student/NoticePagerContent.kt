/*
 * Renders one notice page per child inside a pager, where the page number indexes
 * viewModel.children. The shared needRefresh flag is passed down to NoticePageContent. Once every
 * child reports refreshed, the trailing callback launches a coroutine that clears the flag after
 * 500 ms.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoticePagerContent(
    private val viewModel: HomeWorkSubViewModel,
    private val needRefresh: MutableState<Boolean>,
    private val onGoHomeSchoolNoticeDetailClicked: (String) -> Unit,
    private val onRefreshNoticeList: () -> Unit,
    private val scope: CoroutineScope
) {
    @Composable
    fun invoke(scope: PagerScope, page: Int) {
        // page must be a valid index into viewModel.children.
        val content = viewModel.children[page]
        val needRefreshState = needRefresh.value
        NoticePageContent(
            content,
            needRefreshState,
            viewModel,
            onGoHomeSchoolNoticeDetailClicked,
            onRefreshNoticeList
        ) {
            // Clear the refresh flag once every child page has refreshed
            if (viewModel.children.all { it.refreshed }) {
                // this.scope is the class's CoroutineScope, not the PagerScope parameter that has
                // the same name.
                this.scope.launch {
                    delay(500L)
                    needRefresh.value = false
                }
            }
        }
    }
}
