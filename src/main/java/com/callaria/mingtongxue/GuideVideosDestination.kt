/*
 * Navigation destination for the guide videos page. Back taps go to a back action, and video taps
 * go to a play action that shares the view model.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.eye.GuideVideosPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class GuideVideosDestination(private val navHostController: NavHostController, private val viewModel: MingViewModel):
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Scope and entry are unused, so the page gets only its two callbacks.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        GuideVideosPage(
            onBackClicked = GuideVideosBackAction(navHostController),
            onVideoClicked = GuideVideosPlayAction(viewModel, navHostController),
        )
}
