/*
 * Composable for the avatar chooser route that renders AvatarChoosePage with two handlers: backing
 * out leaves viewModel.childFace as it was, while selecting stores the picked face there before
 * returning to the student page that opened the chooser.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.child.AvatarChoosePage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Takes the navigation controller first, the reverse of most screen classes here.
 */
class AvatarChooseScreen(private val navHostController: NavHostController, private val viewModel: MingViewModel) {
    @Composable
    fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        AvatarChoosePage(
            onPopBack = AvatarChoosePopBack(navHostController),
            onSelect = AvatarChooseSelect(viewModel, navHostController)
        )
    }
}
