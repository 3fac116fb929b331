/*
 * Waits 100 ms, then passes the minute int from the shared state to the OK callback.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun MinuteWheelSheetAction(
    dataDelegate: MutableIntState,
    onOkClicked: (Int) -> Unit,
) {
    delay(100)
    onOkClicked(dataDelegate.intValue)
}
