/*
 * Waits 100 ms before giving the OK callback the SchoolGradeClassName in the shared state, so any
 * write made during the delay is the value it receives.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.response.SchoolGradeClassName
import kotlinx.coroutines.delay

suspend fun SchoolGradeClassWheelSheetAction(
    dataDelegate: MutableState<SchoolGradeClassName>,
    onOkClicked: (SchoolGradeClassName) -> Unit,
) {
    delay(100)
    onOkClicked(dataDelegate.value)
}
