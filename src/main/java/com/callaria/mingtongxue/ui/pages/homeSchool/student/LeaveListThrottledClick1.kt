/*
 * Wraps onClicked so it runs only once time milliseconds have passed since the last accepted click
 * stored in lastClickTimeState.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableLongState

/** 将“点击 lambda”节流。 */
public inline fun makeThrottledClickHandler(
    time: Long,
    lastClickTimeState: MutableLongState,
    crossinline onClicked: () -> Unit
): () -> Unit = {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - time >= lastClickTimeState.longValue) {
        // For example, with time 500 and a last click at 1000, a click at 1400 is dropped and one
        // at 1500 passes.
        lastClickTimeState.longValue = currentTimeMillis
        onClicked()
    }
}
