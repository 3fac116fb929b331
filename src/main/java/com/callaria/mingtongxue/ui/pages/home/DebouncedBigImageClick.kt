/*
 * Throttled click action that passes its fixed img string to onBigImage, ignoring taps that come
 * too soon after the last accepted one.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState

/** 节流图片点击 lambda：相邻两次点击至少间隔 [time] 毫秒，否则忽略。 */
class DebouncedBigImageClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onBigImage: (String) -> Unit,
    private val img: String,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // With time 500 and a stored stamp of 1000, a tap at 1400 is dropped and one at 1500
        // passes; the stamp moves only on a pass.
        if ((now - lastClickTime.longValue) >= time) {
            lastClickTime.longValue = now
            onBigImage(img)
        }
    }
}
