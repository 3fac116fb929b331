/*
 * Click callback that forwards the image URL only when at least throttleMillis have passed since
 * the last accepted click, which is recorded in shared Compose state.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

// 防抖点击回调类
class ThrottledImageClick(
    private val throttleMillis: Long,
    private val lastClickTime: MutableLongState,
    private val onImgClick: (String) -> Unit,
    private val imageUrl: String
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // With throttleMillis 500 and a last accepted click at 1000, a tap at 1400 is dropped and
        // a tap at 1500 passes; only accepted taps move the timestamp.
        @Suppress("ReplaceManualRangeWithIndicesCalls")
        if (now - throttleMillis >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onImgClick(imageUrl)
        }
    }
}
