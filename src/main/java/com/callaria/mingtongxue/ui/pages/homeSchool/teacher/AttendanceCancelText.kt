/*
 * Renders a single fixed label, the Chinese word for cancel, in the theme's teacher blue at 16 sp,
 * for placement inside a row.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText

internal object AttendanceCancelText {
    @Composable
    fun invoke(rowScope: RowScope) {
        val sp = 16.sp
        MingText(
            "取消",
            color = MingTheme.colors.teacherBlue,
            fontSize = sp
        )
    }
}
