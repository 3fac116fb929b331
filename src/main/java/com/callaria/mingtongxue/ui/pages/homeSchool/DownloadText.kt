/*
 * Renders the fixed label "下载" at 16sp with normal weight as a row child, tinted by whether the
 * viewer is a teacher.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText

@Composable
internal fun RowScope.DownloadText(isTeacher: Boolean) {
    val fontSize = 16.sp
    // A teacher gets teacherBlue, and every other caller gets the theme's primary color.
    val color = if (isTeacher) MingTheme.colors.teacherBlue else MingTheme.colors.primary
    MingText(
        "下载",
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.Normal
    )
}
