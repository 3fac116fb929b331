package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.callaria.mingtongxue.ui.pages.test.TestWebPage

import s2.d_2

internal object `ComposableSingletons$MainAppKt` {

    /**
     * Kept in an object so the same composable lambda instance is reused. The back-stack entry is
     * not used and TestWebPage always renders.
     */
    internal var `lambda-1`: @Composable AnimatedContentScope.(d_2) -> Unit = composableLambdaInstance(
        1359606123,
        false,
        @Composable fun AnimatedContentScope.(navBackStackEntry: d_2) {
            TestWebPage()
        }
    ) as @Composable AnimatedContentScope.(d_2) -> Unit
}
