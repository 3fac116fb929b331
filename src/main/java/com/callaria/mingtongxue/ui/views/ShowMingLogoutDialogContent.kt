/*
 * Renders the body of a dialog shown when the login state has expired: a warning icon loaded from
 * a drawable resource, a fixed title and message, and a full-width confirm button that calls
 * onConfirm. Everything else is static text and layout, so the only way out this composable offers
 * is the caller's onConfirm callback.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme

/**
 * 弹窗内容实现。
 *
 * @param onConfirm 点击确定后的回调。
 */
@Composable
internal fun ShowMingLogoutDialogContent(onConfirm: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // AsyncImage receives a drawable resource id here rather than a URL, and the 24.dp
        // vertical padding puts equal space above and below the 64.dp icon.
        AsyncImage(
            model = R.drawable.ic_warning_logout,
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = 24.dp)
                .size(64.dp)
        )

        MingText(
            "登录信息错误",
            color = MingTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(12.dp))

        MingText(
            "账号登录状态已失效，请重新登录。",
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Only text, width, font size and onClick are passed, so the button's colors are whatever
        // MingButton uses when none are given.
        MingButton(
            "确定",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 18.sp,
            onClick = onConfirm
        )

        Spacer(modifier = Modifier.height(12.dp))
    }
}
