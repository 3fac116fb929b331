/*
 * After a 100 ms pause, passes the float currently held in dataState to the confirm callback.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.delay

suspend fun confirmSignedValue(
    onOkClicked: (Float) -> Unit,
    dataState: MutableFloatState
) {
    delay(100)
    onOkClicked(dataState.floatValue)
}
