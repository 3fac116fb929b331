/*
 * Composable destination for the vision-protection knowledge page. It holds that page's own view
 * model and the shared MingViewModel, and turns the navigation controller into four callback
 * objects: back, back to main, open a knowledge item, and start an eye test. Only the
 * knowledge-item callback also gets MingViewModel.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.social.knowledge.HowToProtectVisionMainPage
import com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class HowToProtectVisionRoute(
    private val howTodoAndProtectVisionViewModel: HowTodoAndProtectVisionViewModel,
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * scope and entry are never read, and the four callback objects are created again on every
     * composition.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // There are two back paths here: onBack goes through backStack, while goMainPage goes
        // through backMain.
        HowToProtectVisionMainPage(
            model = howTodoAndProtectVisionViewModel,
            onBackClicked = HowToProtectBackClick(navHostController),
            onBackHomeClicked = HowToProtectBackMainClick(navHostController),
            onGoDetailClicked = HowToProtectKnowledgeClick(navHostController, viewModel),
            // The test action clears the selected child before navigating.
            onGoEyeTestClicked = HowToProtectEyeTestClick(navHostController),
        )
    }
}
