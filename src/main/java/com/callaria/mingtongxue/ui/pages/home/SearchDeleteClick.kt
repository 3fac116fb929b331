package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState

// Runs onDeleteClicked unless the previous click was less than [time] ms ago
class SearchDeleteClick(private val time: Long, private val lastClickTime: MutableLongState, private val onDeleteClicked: () -> Unit): () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Subtracting time from now, e.g. 1200 - 500 = 700 < 1000, rejects a click 200 ms after
        // one at 1000.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onDeleteClicked()
        }
    }
}
