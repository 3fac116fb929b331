/*
 * Navigation destination for the point record page, whose only input is a back action. Nothing is
 * passed from the route or a view model.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.child.growthCenter.PointRecordPage

class PointRecordDestination(private val navHostController: NavHostController):
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Scope and entry are unused here.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        PointRecordPage(
            onBackClicked = PointRecordBackAction(navHostController)
        )
}
