/*
 * Maps a grid index to a span by passing the scope and items[index] to span, so span logic works
 * on exercises instead of positions.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.callaria.mingtongxue.model.data.EyeExercise

class EyeCardSpanWrapper(private val span: (LazyGridItemSpanScope, EyeExercise) -> GridItemSpan, private val items: List<EyeExercise>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) = span.invoke(scope, items[index])
}
