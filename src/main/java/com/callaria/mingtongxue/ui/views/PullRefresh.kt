/*
 * Wraps content in Accompanist's SwipeRefresh, with an indicator tinted in the theme's primary
 * color. Only refreshing is read, and isRefreshing counts only as its default. The caller drives
 * the spinner: onRefresh runs on a pull, and the indicator keeps showing until refreshing is
 * passed as false.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Pull-to-refresh around content. refreshing is another spelling of isRefreshing.
 */
@Composable
fun PullRefresh(
    isRefreshing: Boolean = false,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    refreshing: Boolean = isRefreshing,
    content: @Composable () -> Unit
) {
    // The remembered state takes the refreshing value passed in on each recomposition.
    SwipeRefresh(
        state = rememberSwipeRefreshState(refreshing),
        onRefresh = onRefresh,
        modifier = modifier,
        indicator = { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                contentColor = MingTheme.colors.primary
            )
        },
        content = content
    )
}
