/*
 * Image click handler bound to one item string, run only after time milliseconds since the last
 * accepted click.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

private class ThrottledImgClickItem(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onImgClick: (String) -> Unit,
    private val item: String,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // An accepted click stores now before calling onImgClick, so repeat taps during the
        // callback are ignored.
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onImgClick(item)
        }
    }
}
