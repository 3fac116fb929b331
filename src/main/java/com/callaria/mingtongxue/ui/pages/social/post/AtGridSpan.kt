/*
 * Adapts a span lambda, written as an extension on the grid span scope that takes a user, into a
 * function that takes the scope and an index.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.callaria.mingtongxue.model.data.BaseUser

class AtGridSpan(
    private val span: LazyGridItemSpanScope.(
        item: BaseUser
    ) -> GridItemSpan,
    private val items: List<BaseUser>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return scope.span(items[index])
    }
}
