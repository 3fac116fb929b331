/*
 * After a 100 ms pause, passes the string currently held in dataState to the confirm callback.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun confirmTextValue(
    onOkClicked: (String) -> Unit,
    dataState: MutableState<String>
) {
    delay(100)
    onOkClicked(dataState.value)
}
