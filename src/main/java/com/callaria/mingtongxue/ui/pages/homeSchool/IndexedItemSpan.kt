/*
 * Turns a span function of scope, index and FileInfo into the scope-and-index form a lazy grid
 * uses, looking the item up in items.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.callaria.mingtongxue.model.data.FileInfo

class IndexedItemSpan(
    private val span: (LazyGridItemSpanScope, Int, FileInfo) -> GridItemSpan,
    private val items: List<FileInfo>
) {
    operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span.invoke(scope, index, items[index])
}
