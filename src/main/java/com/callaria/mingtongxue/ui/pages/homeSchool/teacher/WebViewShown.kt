/*
 * Reports whether the WebView counts as shown.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableIntState

import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

private class WebViewShown(
    private val viewModel: AttendanceViewModel,
    private val webviewHeight: MutableIntState
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // True until webviewLoaded is set; after that, only while the height is positive, so a
        // height of 0 gives false.
        return webviewHeight.intValue > 0 || !viewModel.webviewLoaded
    }
}
