package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.mine.AboutUsPage
import s2.d_2
import s2.v_2

class AboutUsScreen(
    private val navHostController: v_2,
) {

    /**
     * Needs no viewModel; the page gets only a back handler, arguments unused.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: d_2) {
        AboutUsPage(
            onBack = AboutUsBack(navHostController),
        )
    }
}
