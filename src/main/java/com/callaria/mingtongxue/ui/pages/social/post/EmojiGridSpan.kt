/*
 * Adapts a span lambda, an extension on the grid span scope that takes an emoji, into a function
 * of scope and index.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class EmojiGridSpan(
    private val span: LazyGridItemSpanScope.(
        item: String
    ) -> GridItemSpan,
    private val items: List<String>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return scope.span(items[index])
    }
}
