/*
 * Stores a laid-out WebView's measured pixel height in shared state and logs both dimensions.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

import com.callaria.mingtongxue.utils.mingLog

private class WebViewSizeLogger(
    private val webviewHeight: MutableIntState
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        val w = coordinates.size.width
        val h = coordinates.size.height
        // Only the height is kept, and the width is just logged; WebViewShown tests this value
        // when it is given the same state.
        webviewHeight.intValue = h
        mingLog("WebView Compose 尺寸: width = $w px, height = $h px")
    }
}
