/*
 * Composable body of the attendance warning dialog. It is a centred column holding a bold title
 * reading "提示" (notice), a message saying the student has no bound parent so no inquiry can be
 * made, and a confirm button that dismisses the warning through AttendancePageDismissWarning.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

@Composable
fun attendanceWarningContent(viewModel: AttendanceViewModel) {
    // The column has 12 dp of horizontal padding on both sides, and every child is centred
    // horizontally.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacers give 12 dp above the title, 12 dp before the button and 8 dp below it.
        Spacer(modifier = Modifier.height(12.dp))
        MingText(
            "提示",
            Modifier.padding(8.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Secondary text colour at the same 16 sp as the title; only the weight and colour set it
        // apart.
        MingText(
            "该学生尚未绑定家长，无法进行询问",
            Modifier.padding(8.dp),
            color = MingTheme.colors.textSecondary,
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(12.dp))
        // A fresh AttendancePageDismissWarning is built on each recomposition and passed as
        // onClick.
        TextButton(
            onClick = AttendancePageDismissWarning(
                viewModel
            ),
            content = {
                MingText("确定")
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
