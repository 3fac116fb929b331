package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState

class SaveEyeClickDebounce(private val time: Long, private val lastClickTime: MutableLongState, private val onGoSaveEyeClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Accept the click only when at least `time` ms have passed since the last accepted one
        if (now - time >= lastClickTime.longValue) {
            // The stamp is stored before onGoSaveEyeClicked runs, so it stays set even if the
            // callback throws.
            lastClickTime.longValue = now
            onGoSaveEyeClicked()
        }
    }
}
