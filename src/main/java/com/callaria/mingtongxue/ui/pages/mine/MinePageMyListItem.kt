/*
 * Lays out the list item as a column inset 12dp on each side, with 12dp of space above the Header
 * and 24dp below it, and hands the click callbacks to Header by name.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MinePageMyListItem(
    onGoChildBindingClicked: () -> Unit,
    onGoWatchManagerClicked: () -> Unit,
    onGoVipTestClicked: () -> Unit,
    onGoGrowthCenterClicked: () -> Unit,
    onGoGuideVideoClicked: () -> Unit,
    onGoPointsGiftClicked: () -> Unit,
    onGoVipClicked: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(12.dp))
        // Named arguments keep each callback bound to the matching Header parameter, even though
        // they all share the type () -> Unit.
        Header(
            onGoChildBindingClicked = onGoChildBindingClicked,
            onGoWatchManagerClicked = onGoWatchManagerClicked,
            onGoVipTestClicked = onGoVipTestClicked,
            onGoGrowthCenterClicked = onGoGrowthCenterClicked,
            onGoGuideVideoClicked = onGoGuideVideoClicked,
            onGoPointsGiftClicked = onGoPointsGiftClicked,
        )
        // This bottom gap sits inside the item, so it adds to any spacing the enclosing list
        // applies.
        Spacer(Modifier.height(24.dp))
    }
}
