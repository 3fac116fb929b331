package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall.ClassCallPage
import s2.d_2
import s2.v_2

class ClassCallRoute(
    private val navHostController: v_2
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: d_2
    ) {
        // Needs only the navigation controller, because the page's one outward action is going
        // back.
        ClassCallPage(
            onAction0 = null,
            onBack = { backStack(navHostController) }
        )
    }
}
