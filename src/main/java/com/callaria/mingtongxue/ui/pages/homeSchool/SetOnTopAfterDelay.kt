/*
 * Waits 100 ms in the caller's coroutine, then sets the flag to true.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun setOnTopAfterDelay(isOnTop: MutableState<Boolean>) {
    delay(100)
    isOnTop.value = true
}
