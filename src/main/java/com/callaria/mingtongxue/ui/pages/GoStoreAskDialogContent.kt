/*
 * Builds the body of a prompt telling the user that WeChat is not installed, so the store mini
 * program cannot be used. A centered column stacks a title, a message and a single button, with
 * spacers for the top and bottom gaps. The button's click goes through GoStoreAskCloseAction,
 * which asks the view model to close the prompt. No dialog window is drawn here, so the caller has
 * to host this content.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.callaria.mingtongxue.viewmodel.MainViewModel

/**
 * The view model is only handed to the close action; this composable reads no state from it.
 */
@Composable
fun GoStoreAskDialogContent(viewModel: MainViewModel) {
    // 前往商城确认对话框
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
            text = "您的手机暂未安装微信，" +
                    "无法使用商城小程序",
            modifier = Modifier.padding(8.dp),
            color = MingTheme.colors.textSecondary,
            fontSize = 16.sp
        )
        // 底边距
        Spacer(modifier = Modifier.height(12.dp))
        // 按钮条
        TextButton(
            onClick = GoStoreAskCloseAction(viewModel),
            content = { Text(text = "朕知道了") }
        )
        // 底部距离
        Spacer(modifier = Modifier.height(8.dp))
    }
}
