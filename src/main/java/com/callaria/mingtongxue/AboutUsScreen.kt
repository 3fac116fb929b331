/*
 * Composable route entry that renders AboutUsPage, with the back button wired to an AboutUsBack
 * bound to this screen's NavHostController; the page reads no view model state.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.mine.AboutUsPage
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AboutUsScreen(
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        AboutUsPage(
            onBackClicked = AboutUsBack(navHostController),
        )
    }
}
