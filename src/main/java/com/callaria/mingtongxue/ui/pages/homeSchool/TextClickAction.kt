/*
 * Throttled action that passes its stored text to the click callback, ignoring taps within `time`
 * milliseconds of the last accepted one.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState

internal class TextClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClicked: (String) -> Unit,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            // The text is bound at construction, so each instance always reports the same string.
            onClicked(text)
        }
    }
}
