package com.callaria.mingtongxue.ui.pages.childTrends

import androidx.compose.runtime.MutableLongState

/**
 * Runs onNotiClicked at most once per `time` ms: with time 500 and last accepted at 1000, 1400 is
 * dropped and 1500 runs.
 */
class ThrottledClick(private val time: Long, private val lastClickTime: MutableLongState, private val onNotiClicked: () -> Unit): () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore clicks that come within `time` ms of the previous accepted one
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onNotiClicked()
        }
    }

}
