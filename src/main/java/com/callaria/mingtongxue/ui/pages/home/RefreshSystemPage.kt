package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/**
 * Ends the system page refresh after a short delay
 */
internal suspend fun refreshSystemPage(isRefreshing: MutableState<Boolean>) {
    // If cancelled during this 500 ms delay, the flag stays true.
    delay(500)
    isRefreshing.value = false
}
