/*
 * Lazy-list content that lays out one tab per entry in the view model's classesNoticeData and ties
 * the tab row to a pager. A tab is selected when its index equals the pager's current page.
 * Tapping a tab launches one coroutine that first scrolls the tab row and then animates the pager,
 * so the two animations run one after the other.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class NoticeClassTabs(
    private val viewModel: NoticeViewModel,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState
): Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The list is read once per invoke, so the count and the item lookups all use this same
        // reference.
        val classesNoticeData = viewModel.classesNoticeData
        lazyListScope.items(
            count = classesNoticeData.size,
            key = null,
            contentType = { index ->
                classesNoticeData[index]
                null
            }) { index ->
            val className = classesNoticeData[index].teacherClass.className
            // This comparison is redone on recomposition whenever the pager's current page
            // changes.
            val isSelected = index == pagerState.currentPage
            ClassItem(
                name = className,
                isSelected = isSelected,
                selectColor = MingTheme.colors.teacherBlue,
                unSelectColor = MingTheme.colors.onButton
            ) {
                //如果当前页小于或等于点击的页面
                if (pagerState.currentPage <= index) {
                    scope.launch {
                        scrollState.animateScrollToItem(index)
                        pagerState.animateScrollToPage(index)
                    }
                } else {
                    // Going back keeps one tab before the target in view. From page 3, tapping tab
                    // 2 scrolls the row to item 1 and pages to 2. Tapping tab 0 uses 0, since
                    // there is no tab before it. Going forward, from page 1 tapping tab 4 scrolls
                    // the row straight to item 4.
                    val position = if (index > 0) {
                        index - 1
                    } else 0
                    scope.launch {
                        scrollState.animateScrollToItem(position)
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
        }
    }
}
