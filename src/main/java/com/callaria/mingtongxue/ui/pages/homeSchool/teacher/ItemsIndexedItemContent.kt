/*
 * Renders one class tab of an indexed lazy list of ClassHomeWorkData and keeps that tab list and a
 * pager in step. Each item becomes a ClassItem showing the class name, highlighted when its index
 * equals the pager's current page. A click launches one coroutine that first scrolls the tab list,
 * suspending until that finishes, and then animates the pager to the clicked page. The list and
 * pager states belong to the surrounding screen, so both move together.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.model.data.homeSchool.homework.ClassHomeWorkData
import com.callaria.mingtongxue.ui.theme.MingTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemsIndexedItemContent(
    private val items: List<Any?>,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val scrollState: LazyListState
) {

    @Composable
    operator fun invoke(
        it: LazyItemScope,
        index: Int,
    ) {
        // items[index] is cast to ClassHomeWorkData; any other element type throws
        // ClassCastException.
        ClassItem(
            name = (items[index] as ClassHomeWorkData).teacherClass.className,
            isSelected = index == pagerState.currentPage,
            selectColor = MingTheme.colors.teacherBlue,
            unSelectColor = MingTheme.colors.onButton,
            onClick = {
                @Suppress("NAME_SHADOWING")
                val index = index
                val currentPageIndex = pagerState.currentPage
                if (currentPageIndex <= index) {
                    // Clicking the current tab or one further on scrolls the clicked tab to the
                    // start of the list.
                    coroutineScope.launch s@{
                        scrollState.animateScrollToItem(
                            index = index,
                            scrollOffset = 0
                        )
                        pagerState.animateScrollToPage(
                            page = index,
                            pageOffsetFraction = 0f
                        )
                    }
                } else {
                    coroutineScope.launch s@{
                        // Clicking backwards scrolls to the tab before the clicked one, keeping it
                        // in view; e.g. clicking 3 from page 5 scrolls to item 2, and 0 clamps to
                        // 0.
                        scrollState.animateScrollToItem(
                            index = if (index > 0) {
                                index - 1
                            } else {
                                0
                            },
                            scrollOffset = 0
                        )
                        pagerState.animateScrollToPage(
                            page = index,
                            pageOffsetFraction = 0f
                        )
                    }
                }
            }
        )
    }

}
