/*
 * Navigation destination for the growth center page, which receives the view model's current
 * child. Its five callbacks go to action objects that go back, open the point rule web view, pick
 * a child for point records, open comments, or start a task.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.ui.pages.child.growthCenter.GrowthCenterPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class GrowthCenterDestination(private val viewModel: MingViewModel, private val navHostController: NavHostController):
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * When currentChild is null, a default-constructed Child is shown instead, so the page always
     * gets a non-null child. The entry's route arguments are not read.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        GrowthCenterPage(viewModel.currentChild ?: Child(),
            onBackClicked = GrowthCenterBackAction(navHostController),
            onGoPointRuleClicked = GrowthCenterWebViewAction(navHostController, viewModel),
            onGoPointRecordClicked = GrowthCenterChildSelectAction(navHostController),
            onGoCommentClicked = GrowthCenterChildOpenAction(viewModel, navHostController),
            onTaskClicked = GrowthCenterTaskAction(navHostController),
        )
}
