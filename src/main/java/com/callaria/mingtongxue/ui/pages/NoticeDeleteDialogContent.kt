/*
 * Builds the body of a dialog that asks the user to confirm deleting a notice. A centered column
 * stacks a title and a question, then a full-width row that holds cancel and confirm buttons split
 * by a short divider. Cancel asks the view model to close the notice dialog, and confirm asks it
 * to delete the notice. The confirm button does not close anything itself, so any dismissal after
 * deletion depends on the view model. No dialog window is drawn here, so the caller has to host
 * this content.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.VerticalLine
import com.callaria.mingtongxue.viewmodel.MainViewModel

@Composable
fun NoticeDeleteDialogContent(viewModel: MainViewModel) {
    // 删除确认对话框
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶边距
        Spacer(modifier = Modifier.height(12.dp))
        // 标题
        MingText(
            text = "提示",
            modifier = Modifier.padding(8.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // 内容
        MingText(
            text = "确定删除这条通知吗",
            modifier = Modifier.padding(8.dp),
            color = MingTheme.colors.textSecondary,
            fontSize = 16.sp
        )
        // 底边距
        Spacer(modifier = Modifier.height(12.dp))
        // 按钮条
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons use weight 1, so they split the width left after the 1 dp divider
            // evenly. For example, in a 241 dp row each button gets 120 dp.
            TextButton(
                onClick = { viewModel.closeNoticeDialog() },
                modifier = Modifier.weight(1F),
                content = { Text(text = "取消") }
            )
            // The fixed 1 dp by 12 dp size takes no weighted space, and the row's vertical
            // centering keeps the divider level with the buttons.
            VerticalLine(
                color = MingTheme.colors.dividerDark,
                modifier = Modifier.size(1.dp, 12.dp)
            )
            // Deletion goes straight to the view model, and this button does not close the dialog
            // itself.
            TextButton(
                onClick = { viewModel.deleteNotice() },
                modifier = Modifier.weight(1F),
                content = { Text(text = "确定") }
            )
        }
        // 底部距离
        Spacer(modifier = Modifier.height(8.dp))
    }
}
