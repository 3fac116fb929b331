/*
 * Holds one shared row-content lambda that draws the cancel label, so every use gets the same
 * instance.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAttendancePageKt {
    val lambda1: @Composable RowScope.() -> Unit = { AttendanceCancelText.invoke(this) }
}
