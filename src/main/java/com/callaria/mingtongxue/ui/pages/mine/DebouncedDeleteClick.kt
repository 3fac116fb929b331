package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.runtime.MutableState

// Ignores clicks arriving within `time` ms of the last accepted one.
class DebouncedDeleteClick(
    private val time: Long,
    private val lastClickTime: MutableState<Long>,
    private val onDeleteClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 500 and the last accepted click at 1000, clicks from 1500 onward pass.
        if (currentTime - time >= lastClickTime.value) {
            lastClickTime.value = currentTime
            onDeleteClicked()
        }
    }
}
