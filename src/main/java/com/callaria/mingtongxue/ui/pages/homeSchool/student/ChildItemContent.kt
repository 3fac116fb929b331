/*
 * Renders one row of a lazy list of children as a ChildItem. The row whose index matches the
 * pager's current page is highlighted, and clicks are passed to scrollToChild along with the
 * shared view model, list state, pager state and coroutine scope.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.child.ChildItem
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.viewmodel.homeSchool.StudentShellData
import com.callaria.mingtongxue.viewmodel.homeSchool.ViewCommentsViewModel
import kotlinx.coroutines.CoroutineScope

private class ChildItemContent(
    private val items: List<Any>,
    private val pagerState: PagerState,
    private val viewModel: ViewCommentsViewModel,
    private val coroutineScope: CoroutineScope,
    private val scrollState: LazyListState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry in items must be a StudentShellData, because any other type makes this cast
        // throw a ClassCastException.
        val shell = items[index] as StudentShellData
        // Row i is shown as selected exactly when the pager is on page i, so list order and page
        // order must match.
        ChildItem(
            name = shell.child.name,
            avatar = shell.child.avatar,
            isStar = shell.child.isStar,
            level = shell.child.pointLevel,
            childLevel = shell.child.level,
            isSelected = index == pagerState.currentPage,
            unreadCount = shell.unreadCount,
            selectColor = MingTheme.colors.primary,
            selectBackgroundColor = MingTheme.colors.onButton,
            onClick = { scrollToChild(viewModel, index, coroutineScope, scrollState, pagerState) },
        )
    }
}
