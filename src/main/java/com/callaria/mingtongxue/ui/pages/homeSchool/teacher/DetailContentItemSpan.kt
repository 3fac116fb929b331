/*
 * Adapts span into a grid span lambda, passing along the receiver scope, the index and the item at
 * that index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

fun DetailContentItemSpan(
    span: (LazyGridItemSpanScope, Int, Any) -> GridItemSpan,
    items: List<Any>
) = fun LazyGridItemSpanScope.(index: Int) : GridItemSpan {
    val item = items[index]
    return span(this, index, item)
}
