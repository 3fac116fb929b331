/*
 * Adds one lazy-list item that renders MinePageMyListItem and forwards the caller's seven click
 * callbacks to it.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.foundation.lazy.LazyListScope

fun LazyListScope.minePageMyList(
    onGoChildBindingClicked: () -> Unit,
    onGoWatchManagerClicked: () -> Unit,
    onGoVipTestClicked: () -> Unit,
    onGoGrowthCenterClicked: () -> Unit,
    onGoGuideVideoClicked: () -> Unit,
    onGoPointsGiftClicked: () -> Unit,
    onGoVipClicked: () -> Unit
) {
    item {
        // Every callback has the type () -> Unit, so if this positional order were swapped the
        // code would still compile.
        MinePageMyListItem(
            onGoChildBindingClicked,
            onGoWatchManagerClicked,
            onGoVipTestClicked,
            onGoGrowthCenterClicked,
            onGoGuideVideoClicked,
            onGoPointsGiftClicked,
            onGoVipClicked
        )
    }
}
