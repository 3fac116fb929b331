/*
 * Adapts a span function that takes scope, index and item into the index-only form that lazy grids
 * expect. It looks the item up in items, so any index must be in range.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class HomeWorkPubItemSpanLambda(
    private val span: Function3<LazyGridItemSpanScope, Int, Any, GridItemSpan>,
    private val items: List<Any>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        return span.invoke(p1, p2, items[p2])
    }
}
