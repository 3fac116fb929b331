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

/**
 * Row content for the child list; row index must match the pager page index.
 */
private class ChildItemContent(
    private val items: List<Any>,
    private val pagerState: PagerState,
    private val viewModel: ViewCommentsViewModel,
    private val coroutineScope: CoroutineScope,
    private val scrollState: LazyListState,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the item at this index is not a StudentShellData.
        val shell = items[index] as StudentShellData
        ChildItem(
            name = shell.child.name,
            avatarUrl = shell.child.avatar,
            isStar = shell.child.isStar,
            pointLevel = shell.child.pointLevel,
            level = shell.child.level,
            selected = index == pagerState.currentPage,
            unreadCount = shell.unreadCount,
            selectedColor = MingTheme.colors.primary,
            unreadColor = MingTheme.colors.onButton,
            onClick = { scrollToChild(viewModel, index, coroutineScope, scrollState, pagerState) },
        )
    }
}
