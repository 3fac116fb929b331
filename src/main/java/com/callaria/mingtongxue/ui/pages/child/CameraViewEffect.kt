/*
 * Hides the status and navigation bars while this effect is in the composition and shows them
 * again when it leaves.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.callaria.mingtongxue.App

@Composable
fun CameraViewEffect() = DisposableEffect(Unit) {
    val systemUiController = App.activity?.systemUiController
    // With no current activity, nothing is hidden or restored.
    systemUiController?.let {
        it.isStatusBarVisible = false
        it.isNavigationBarVisible = false
    }
    RestoreBarsOnDispose()
}
