/*
 * Builds the bottom navigation row from the fixed bottomItems list and derives the selected tab
 * from the route of navController's current back-stack entry. A tap on a tab first runs that tab's
 * callback, picked by a when over the item, and then navigates only if the tab was not already
 * selected. Because selection is read from navigation state rather than kept locally, the bar
 * follows any route change, including back presses and navigation started elsewhere.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.unread

/**
 * List order is the left-to-right order of the tabs. A tab shows as selected only when its route
 * equals the current destination's route exactly.
 */
private val bottomItems = listOf(
    BottomItemScreen.HOME,
    BottomItemScreen.TRENDS,
    BottomItemScreen.DATA,
    BottomItemScreen.MINGPIN,
    BottomItemScreen.MINE,
)

/**
 * The bottom tab bar. A tap switches navController to the tab, keeping one back-stack entry per
 * tab, and runs the tab's callback; the home tab shows a dot while notice has unread school news.
 */
@Composable
fun BottomBarView(
    notice: HomeNoticeFullData,
    navController: NavHostController,
    onHomeClicked: () -> Unit,
    onMineClicked: () -> Unit,
    onTrendsClicked: () -> Unit,
    onDataClicked: () -> Unit,
) {
    // Delegating to this State subscribes the bar to back-stack changes, so each navigation
    // recomposes it.
    val backStackEntry by navController.currentBackStackEntryAsState()
    // If there is no entry yet, currentRoute is null and no tab is selected.
    val currentRoute = backStackEntry?.destination?.route
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MingTheme.colors.backgroundLight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        bottomItems.forEach { item ->
            val selected = currentRoute == item.route
            // This colour is used only for the label. The icon switches between two drawables
            // instead of being tinted.
            val color = if (selected) MingTheme.colors.primary else MingTheme.colors.textTertiary
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickNoRipple {
                        // The callback runs on every tap, including a tap on the tab already
                        // shown, and always before any navigation. MINGPIN has no callback.
                        when (item) {
                            BottomItemScreen.HOME -> onHomeClicked()
                            BottomItemScreen.MINE -> onMineClicked()
                            BottomItemScreen.TRENDS -> onTrendsClicked()
                            BottomItemScreen.DATA -> onDataClicked()
                            BottomItemScreen.MINGPIN -> {}
                        }
                        // A tap on the current tab only runs its callback and does not navigate
                        // again.
                        if (!selected) {
                            navController.navigate(item.route) {
                                // Popping up to the start destination with saveState keeps the
                                // stack at the start destination plus one tab. restoreState brings
                                // back a tab's saved stack when it is revisited, and
                                // launchSingleTop stops a second copy of the tab being pushed.
                                popUpTo(navController.graph.findStartDestination().id) {
                                    saveState = true
                                }
                                launchSingleTop = true
                                restoreState = true
                            }
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tint Unspecified keeps each drawable's own colours. The unread dot is shown only
                // on HOME and only while schoolNoticeNum is above 0: 3 shows the dot, 0 hides it.
                Icon(
                    painter = painterResource(if (selected) item.iconSelectedId else item.iconId),
                    contentDescription = item.title,
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(24.dp)
                        .unread(
                            item == BottomItemScreen.HOME && notice.schoolNoticeNum > 0,
                            MingTheme.colors.error,
                            isIcon = true
                        )
                )
                // The label colour follows the selection, so the text and the icon drawable change
                // together.
                MingText(
                    text = item.title,
                    modifier = Modifier.padding(top = 2.dp),
                    color = color,
                    fontSize = 11.sp
                )
            }
        }
    }
}
