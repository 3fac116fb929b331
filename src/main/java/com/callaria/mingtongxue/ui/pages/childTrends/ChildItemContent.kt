/*
 * Draws one child entry of a lazy list from the ChildTrend at the given index. The entry is marked
 * selected when its child id equals the view model's current child id. Clicks go to
 * trendSelectAction, which gets the view model, the index, the coroutine scope and the list and
 * pager states held by the instance.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.model.data.ChildTrend
import com.callaria.mingtongxue.ui.pages.child.ChildItem
import com.callaria.mingtongxue.ui.theme.MingTheme
import kotlinx.coroutines.CoroutineScope

internal class ChildItemContent(
    private val items: List<ChildTrend>,
    private val viewModel: ChildTrendsViewModel,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState,
    private val pagerState: PagerState
) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        // With no current child in the view model, the safe calls yield null and the id is
        // compared against null.
        ChildItem(
            name = item.child.name,
            avatar = item.child.avatar,
            isStar = item.child.isStar,
            level = item.child.pointLevel,
            childLevel = item.child.level,
            isSelected = item.child.id == viewModel.currentChild?.child?.id,
            unSelectColor = MingTheme.colors.textPrimary,
            onClick = trendSelectAction(viewModel, index, scope, scrollState, pagerState)
        )
    }
}
