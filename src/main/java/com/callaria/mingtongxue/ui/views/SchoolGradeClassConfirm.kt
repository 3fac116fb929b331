/*
 * Suspends briefly, logs the current selection's name, then passes the selection held in the
 * shared state to the confirm callback.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.response.SchoolGradeClassName
import com.callaria.mingtongxue.utils.mingLog
import kotlinx.coroutines.delay

suspend fun confirmSchoolGradeClass(
    onOkClicked: (SchoolGradeClassName) -> Unit,
    dataState: MutableState<SchoolGradeClassName>
) {
    // The value handed on is whatever dataState holds once this 100 ms pause ends.
    delay(100)
    mingLog(dataState.value.name)
    onOkClicked(dataState.value)
}
