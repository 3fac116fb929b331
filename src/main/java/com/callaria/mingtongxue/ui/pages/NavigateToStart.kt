/*
 * Supplies navigation options as a NavOptionsBuilder lambda, using the controller given at
 * construction to find the graph's start destination.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigateToStart( private val navController: NavHostController ):
    (NavOptionsBuilder) -> Unit {
    /**
     * The options of the data-tab navigation in HomeTabContent.
     */
    override fun invoke(navOptions: NavOptionsBuilder) {
        // Clears entries above the start destination but saves their state, so restoreState can
        // bring that state back on a later visit.
        navOptions.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        navOptions.launchSingleTop = true
        navOptions.restoreState = true
    }
}
