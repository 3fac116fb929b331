/*
 * Wraps the trends tab as a composable function object for the navigation host. Each composition
 * renders TrendsPage with the add-student callback given at construction.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.callaria.mingtongxue.ui.pages.childTrends.TrendsPage

class TrendsTabContent( private val onAddStudentClicked: () -> Unit) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke( topScope: AnimatedContentScope, it: NavBackStackEntry) {
        TrendsPage(onAddStudentClicked = onAddStudentClicked)
    }

}
