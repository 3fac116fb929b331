/*
 * Returns a throttled wrapper: onClicked fires only if time milliseconds have elapsed since the
 * stamp held in lastClickTimeState.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableLongState

/** 将“点击 lambda”节流。 */
public inline fun makeSecondThrottledClickHandler(
    time: Long,
    lastClickTimeState: MutableLongState,
    crossinline onClicked: () -> Unit
): () -> Unit = {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - time >= lastClickTimeState.longValue) {
        // If the state still holds 0, the first click always passes, and its time is recorded
        // here.
        lastClickTimeState.longValue = currentTimeMillis
        onClicked()
    }
}
