/*
 * Renders the teacher class-call page as a navigation destination. Its only wiring is the back
 * button, which goes to backStack on the shared controller.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall.ClassCallPage
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ClassCallRoute(
    private val navHostController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The page gets no view-model state, and each back tap calls backStack with this route's
        // controller.
        ClassCallPage(
            onBackClicked = { backStack(navHostController) }
        )
    }
}
