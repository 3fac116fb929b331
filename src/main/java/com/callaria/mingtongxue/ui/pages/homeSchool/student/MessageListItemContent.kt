/*
 * Renders one child's entry as a ChildItem from the StudentNoticeData found at its index in items.
 * It is marked selected when its index equals the pager's current page. A tap calls
 * viewModel.selectChild, then launches one coroutine in coroutineScope that animates the list and,
 * after that finishes, the pager to the same index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.model.data.StudentNoticeData
import com.callaria.mingtongxue.ui.pages.child.ChildItem
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.viewmodel.homeSchool.MessageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("LambdaParameterInRestartableEffect")
internal class MessageListItemContent(
    private val items: List<Any>,
    private val pagerState: PagerState,
    private val viewModel: MessageViewModel,
    private val coroutineScope: CoroutineScope,
    private val scrollState: LazyListState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if an item is not StudentNoticeData, and index must lie within items.
        val data = items[index] as StudentNoticeData
        val childName = data.child.name
        val childAvatar = data.child.avatar
        val childStar = data.child.isStar
        val childPointLevel = data.child.pointLevel
        val childLevel = data.child.level
        // The highlight is read from the pager page, so it follows paging, not the view model's
        // index.
        val isSelected = index == pagerState.currentPage
        val unreadCount = data.unreadCount
        val primary = MingTheme.colors.primary
        val onPrimary = MingTheme.colors.onButton
        ChildItem(
            name = childName,
            avatar = childAvatar,
            isStar = childStar,
            level = childPointLevel,
            childLevel = childLevel,
            isSelected = isSelected,
            unreadCount = unreadCount,
            selectColor = primary,
            selectBackgroundColor = onPrimary,
        ) {
            val preSelect = viewModel.currentIndex
            // Tapping the current child or a later one scrolls the tapped item to the list start.
            // Tapping an earlier one scrolls to the item before it, leaving one earlier child in
            // view: tapping index 3 while at 5 scrolls to item 2.
            if (preSelect <= index) {
                viewModel.selectChild(index)
                coroutineScope.launch {
                    scrollState.animateScrollToItem(index)
                    pagerState.animateScrollToPage(index)
                }
            } else {
                viewModel.selectChild(index)
                coroutineScope.launch {
                    scrollState.animateScrollToItem(if (index > 0) index - 1 else 0)
                    pagerState.animateScrollToPage(index)
                }
            }
        }
    }
}
