/*
 * Turns a span rule written per string into an index-based span lookup: the index picks the string
 * from items, then span runs with the given scope.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanLookup(
    private val span: LazyGridItemSpanScope.(String) -> GridItemSpan,
    private val items: List<String>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = this.span(scope, this.items[index])
}
