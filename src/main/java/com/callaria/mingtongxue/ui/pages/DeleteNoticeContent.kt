/*
 * Draws the body of a confirm-delete dialog for a notice: a title, a question, then a row holding
 * a cancel button and a confirm button. The class is itself a composable function type, so an
 * instance can be passed anywhere composable content is expected. Both button actions are built
 * from the same view model given at construction.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.VerticalLine
import com.callaria.mingtongxue.viewmodel.MainViewModel

class DeleteNoticeContent(private val viewModel: MainViewModel) :
    @Composable () -> Unit {
    /**
     * invoke must be composable because it emits Column, Text and the other layout calls below.
     */
    @androidx.compose.runtime.Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The vertical gaps are 12 dp above the title, 12 dp before the button row and 8 dp
            // below it.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "提示",
                modifier = Modifier.padding(all = 8.dp),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = "确定删除这条通知吗",
                modifier = Modifier.padding(all = 8.dp),
                color = MingTheme.colors.textSecondary,
                fontSize = 16.sp,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Both buttons take weight 1f, so each gets half of the width left after the 1 dp
            // divider between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                // A new CloseNoticeDialogAction is created every time invoke runs, and it is used
                // directly as the onClick lambda.
                TextButton(onClick = CloseNoticeDialogAction(viewModel), modifier = Modifier.weight(1f)) {
                    Text(text = "取消", color = MingTheme.colors.textAssist, fontSize = 16.sp)
                }
                VerticalLine(color = MingTheme.colors.dividerDark, modifier = Modifier.size(1.dp, 12.dp))
                // Confirm uses DeleteNoticeAction, also built from viewModel, and its label is
                // drawn in plain red rather than a theme color.
                TextButton(onClick = DeleteNoticeAction(viewModel), modifier = Modifier.weight(1f)) {
                    Text(text = "确认", color = Color.Red, fontSize = 16.sp)
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }

    }
}
