/*
 * A disposal result, used by CameraViewEffect, that shows the status and navigation bars again and
 * does nothing when there is no current activity.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.DisposableEffectResult
import com.callaria.mingtongxue.App

class RestoreBarsOnDispose : DisposableEffectResult {
    override fun dispose() {
        val systemUiController = App.activity?.systemUiController
        systemUiController?.let {
            it.isStatusBarVisible = true
            it.isNavigationBarVisible = true
        }
    }
}
