/*
 * Keeps one composable lambda for an animated navigation destination, held in an object field so
 * the same instance is shared. The lambda shows TestWebPage and ignores the NavBackStackEntry it
 * receives.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.callaria.mingtongxue.ui.pages.test.TestWebPage

import androidx.navigation.NavBackStackEntry

internal object `ComposableSingletons$MainAppKt` {

    internal var `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = composableLambdaInstance(
        1359606123,
        false,
        @Composable fun AnimatedContentScope.(navBackStackEntry: NavBackStackEntry) {
            TestWebPage()
        }
    ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
}
