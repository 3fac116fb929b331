/*
 * Navigation destination that shows the knowledge test page fixed to the eye training test type.
 * Its back button is bound to a new back action built from the controller.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.child.growthCenter.KnowledgeTestPage
import com.callaria.mingtongxue.ui.pages.child.growthCenter.KnowledgeTestType

class EyeTrainingTestDestination(private val navHostController: NavHostController):
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Scope and entry are unused, so nothing is read from the route or its arguments.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        KnowledgeTestPage(KnowledgeTestType.EyeTraining,
            onBackClicked = EyeTrainingTestBackAction(navHostController)
        )
}
