/*
 * Composable route entry that renders FeedbackSettingPage with no view model state; its only input
 * is a back callback that passes the NavHostController to backStack.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.mine.FeedbackSettingPage
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class FeedbackSettingScreen(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        FeedbackSettingPage(
            onBackClicked = FeedbackSettingBack(navHostController)
        )
    }
}
