package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

// Clears focus and runs onBackClicked unless the previous click was less than [time] ms ago
class SearchBackClick(private val time: Long, private val lastClickTime: MutableLongState, private val focusManager: FocusManager, private val onBackClicked: () -> Unit): () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            // The time is stored before the callbacks, so a second tap while they run is still
            // ignored.
            lastClickTime.longValue = currentTime
            focusManager.clearFocus()
            onBackClicked()
        }
    }
}
