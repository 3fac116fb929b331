/*
 * Turns a span lambda that takes a scope, an index and a FileInfo into the scope-and-index form
 * the grid calls. An out-of-range index throws.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.callaria.mingtongxue.model.data.FileInfo

class ReplyItemSpan(
    private val span: (LazyGridItemSpanScope.(index: Int, item: FileInfo) -> GridItemSpan),
    private val items: List<FileInfo>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(
        p1: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = span.invoke(p1, index, items.get(index))
}
