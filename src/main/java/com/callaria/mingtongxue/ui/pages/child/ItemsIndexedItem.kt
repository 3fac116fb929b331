package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.viewmodel.ChildNoticeSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemsIndexedItem(
    private val items: List<ChildNoticeSetting>,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val scrollState: LazyListState,
) : @Composable LazyItemScope.(Int, Composer, Int) -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // Fill in change bits the caller left unset: 0x4 means the scope changed, 0x2 means it is
        // the same.
        if (changed and 0x6 == 0) {
            changed = changed or if (composer.changed(itemScope)) 0x4 else 0x2
        }
        // Same for index: 0x20 means changed, 0x10 means the same.
        if (changed and 0x30 == 0) {
            changed = changed or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skip only when the bits report nothing forced or changed and the composer allows
        // skipping.
        if (changed and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Must pair with traceEventEnd below.
        if (isTraceInProgress()) {
            traceEventStart(
                key = -1091073711,
                dirty1 = changed,
                dirty2 = -1,
                info = "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
            )
        }

        val setting = items[index]
        val name = setting.child.name
        val avatar = setting.child.avatar
        val rank = setting.child.pointLevel
        val isStar = setting.child.isStar
        // The pager page decides which row is highlighted.
        val isSelect = index == pagerState.currentPage
        val primary = MingTheme.colors.primary
        val onButton = MingTheme.colors.onButton


        ChildItem(
            name = name,
            avatar = avatar,
            isStar = isStar,
            rank = rank,
            level = setting.child.level,
            isSelect = isSelect,
            primary = primary,
            onButton = onButton,
            toChild = {
                if (pagerState.currentPage <= index) {
                    // List scroll finishes before the pager moves, since both run in order in one
                    // coroutine.
                    coroutineScope.launch {
                        scrollState.animateScrollToItem(index)
                        pagerState.animateScrollToPage(index)
                    }
                } else {
                    coroutineScope.launch {
                        // When moving back, keep one earlier row in view; index 3 scrolls the list
                        // to row 2, and index 0 stays at 0.
                        scrollState.animateScrollToItem(if (index > 0) index - 1 else 0)
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
