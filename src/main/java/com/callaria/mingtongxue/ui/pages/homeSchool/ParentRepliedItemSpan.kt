/*
 * Adapts a span function to the grid's span callback by calling it in the given
 * LazyGridItemSpanScope with the index and that index's entry from items; an index outside items
 * throws.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.callaria.mingtongxue.model.data.FileInfo

class ParentRepliedItemSpan(private val span: LazyGridItemSpanScope.(index: Int, item: Any) -> GridItemSpan, private val items: List<FileInfo>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        return span(p1, p2, items[p2])
    }
}
