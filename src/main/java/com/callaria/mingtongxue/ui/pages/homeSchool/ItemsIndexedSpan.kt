/*
 * Turns a span function that takes an index and a file into the index-only form a lazy grid
 * expects. It looks up the file in items and passes the span scope through unchanged.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.callaria.mingtongxue.model.data.FileInfo

class ItemsIndexedSpan(
    private val span: LazyGridItemSpanScope.(Int, FileInfo) -> GridItemSpan,
    private val items: List<FileInfo>
) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span.invoke(scope, index, items[index])
}
