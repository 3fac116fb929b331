package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.clickNoRipple

@Composable
private fun SelectSheetTop(
    title: String,
    primaryColor: Color,
    onCancelClicked: () -> Unit,
    onOkClicked: () -> Unit,
) {
    // The header paints its own background over the sheet's lighter one. Because the title is
    // weighted, the row takes the full width it is given, so the title sits centred between the
    // two buttons.
    Row(
        modifier = Modifier
            .background(MingTheme.colors.background),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Padding comes after the click modifier, so the padded 32×16 dp area is the tap target,
        // not just the glyphs.
        MingText(
            text = "取消",
            modifier = Modifier
                .clickNoRipple(
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    time = 500L,
                    onClick = onCancelClicked,
                )
                .padding(vertical = 16.dp, horizontal = 32.dp),
            fontSize = 14.sp,
            color = MingTheme.colors.textSecondary,
        )

        MingText(
            title,
            modifier = Modifier
                .weight(1f),
            fontSize = 16.sp,
            color = MingTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )

        MingText(
            text = "确定",
            modifier = Modifier
                .clickNoRipple(
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    time = 500L,
                    onClick = onOkClicked,
                )
                .padding(vertical = 16.dp, horizontal = 32.dp),
            fontSize = 14.sp,
            color = primaryColor,
        )
    }
}

@Composable
private fun SelectSheetView(
    title: String,
    primaryColor: Color,
    onCancelClicked: () -> Unit,
    onOkClicked: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The background is applied before the navigation-bar padding, so it also fills the inset area
    // behind the system bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SelectSheetTop(title, primaryColor, onCancelClicked, onOkClicked)
        // The content runs in this column's scope, so callers can use weight or align against the
        // sheet below the header.
        content()
    }
}
