/*
 * Nested scroll hook that turns a downward drag at the top of the list into a call to
 * onBackClicked before the list scrolls. isOnTop is supplied and updated by the caller.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class AskListNestedScrollConnection(
    private val listState: LazyListState,
    private val onBackClicked: () -> Unit,
    private val isOnTop: MutableState<Boolean>
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Positive y is a downward drag. toInt truncates, so a movement of 0.6 px counts as 0 and
        // is ignored.
        val dy = available.y.toInt()
        // Pulling down while the list is already at the top closes the page.
        if (listState.firstVisibleItemScrollOffset == 0
            && isOnTop.value
            && dy > 0
        ) {
            onBackClicked()
        }
        // The default implementation consumes nothing, so the list still receives the whole
        // scroll.
        return super.onPreScroll(available, source)
    }
}
