/*
 * Waits 300 ms, hands the view and window to captureView, then, 200 ms after that call returns,
 * sets the float button to show.
 */
package com.callaria.mingtongxue.ui.views

import android.graphics.Bitmap
import android.view.View
import android.view.Window

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun captureScreenshot(
    view: View,
    window: Window,
    screenshot: MutableState<Bitmap?>,
    showScreenshot: MutableState<Boolean>,
    scope: CoroutineScope,
    tipsTime: MutableIntState,
    showTips: MutableState<Boolean>,
    showFloatButton: MutableState<Boolean>
) {
    delay(300)
    // The callback stores the resulting bitmap, flags it for display and starts the tips countdown
    // in the given scope.
    captureView(view, window) {
        screenshot.value = it
        showScreenshot.value = true
        startTipsCountdown(scope, tipsTime, showTips)
    }
    delay(200)
    showFloatButton.value = true
}
