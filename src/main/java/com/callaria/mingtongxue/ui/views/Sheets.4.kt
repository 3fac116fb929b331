package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * Bottom action sheet with rows in a fixed order: edit, unbind, admin transfer, then a gap and
 * cancel. Unbind and cancel always show, and showExchange has effect only while showEdit is true.
 */
@Composable
fun ChildEditSelectSheet(
    // 是否显示编辑选项
    showEdit: Boolean = true,
    // 是否显示权限转移选项
    showExchange: Boolean = false,
    onCancelClicked: () -> Unit,
    onDeletedClicked: () -> Unit,
    onEditedClicked: () -> Unit,
    onExchangeClicked: () -> Unit,
) {
    // Background comes before navigationBarsPadding, so the fill also covers the navigation bar
    // inset while the rows stay above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showEdit) {
            // clickNoRipple is applied before padding, so the 12dp vertical padding is part of the
            // tappable area. Every row uses the same order.
            MingText(
                text = "编辑",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickNoRipple(time = 500L, onClick = onEditedClicked)
                    .padding(vertical = 12.dp, horizontal = 0.dp),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // This divider sits inside the condition, so no stray line is left when the edit row
            // is hidden.
            Divider(
                color = MingTheme.colors.divider, thickness = 1.dp
            )
        }

        MingText(
            text = "解绑",
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple(time = 500L, onClick = onDeletedClicked)
                .padding(vertical = 12.dp, horizontal = 0.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        Divider(
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )

        // 权限转移选项，仅在同时显示编辑时出现
        if (showEdit && showExchange) {
            MingText(
                text = "管理员权限转移",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickNoRipple(time = 500L, onClick = onExchangeClicked)
                    .padding(vertical = 12.dp, horizontal = 0.dp),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            Divider(
                color = MingTheme.colors.divider,
                thickness = 1.dp
            )
        }

        // An 8dp band in the divider colour sets the cancel row apart from the action rows.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(MingTheme.colors.divider)
        )

        MingText(
            text = "取消",
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple(time = 500L, onClick = onCancelClicked)
                .padding(vertical = 12.dp, horizontal = 0.dp),
            color = MingTheme.colors.textTertiary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
