package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.mine.FeedbackSettingPage
import s2.d_2
import s2.v_2

class FeedbackSettingScreen(
    private val navHostController: v_2
) {

    /**
     * Needs no viewModel: the page gets only a back handler, and both arguments go unused.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: d_2) {
        FeedbackSettingPage(
            onBack = FeedbackSettingBack(navHostController)
        )
    }
}
