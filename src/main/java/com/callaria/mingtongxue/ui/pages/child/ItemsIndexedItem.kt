/*
 * Renders one child row of a lazy list and marks it selected when its index matches the pager's
 * current page. Tapping a row first scrolls the list and then animates the pager to that child's
 * page. Both steps run in the given coroutine scope, so the list and the pager move together.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.viewmodel.ChildNoticeSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemsIndexedItem(
    private val items: List<ChildNoticeSetting>,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val scrollState: LazyListState,
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val setting = items[index]
        val name = setting.child.name
        val avatar = setting.child.avatar
        val rank = setting.child.pointLevel
        val isStar = setting.child.isStar
        // The selection comes from the pager's page, not from any separate state. It updates as
        // the pager settles.
        val isSelect = index == pagerState.currentPage
        val primary = MingTheme.colors.primary
        val onButton = MingTheme.colors.onButton


        ChildItem(
            name = name,
            avatar = avatar,
            isStar = isStar,
            level = rank,
            childLevel = setting.child.level,
            isSelected = isSelect,
            selectColor = primary,
            unSelectColor = onButton,
            onClick = {
                if (pagerState.currentPage <= index) {
                    // When moving forward or staying on the same page, the tapped row scrolls to
                    // the start of the list. The suspend calls run in order, so the pager moves
                    // only after the list scroll finishes.
                    coroutineScope.launch {
                        scrollState.animateScrollToItem(index)
                        pagerState.animateScrollToPage(index)
                    }
                } else {
                    coroutineScope.launch {
                        // When moving backward, the list stops one row earlier so the previous
                        // child stays visible. For example, from page 3, tapping index 2 scrolls
                        // to item 1, and tapping index 0 scrolls to item 0.
                        scrollState.animateScrollToItem(if (index > 0) index - 1 else 0)
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
        )
    }
}
