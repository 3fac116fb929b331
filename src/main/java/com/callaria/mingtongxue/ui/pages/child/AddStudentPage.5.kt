package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText

/**
 * RowScope receiver lets this fill a Row-based content slot; the top-level lambda is created only
 * once.
 */
private val knowButtonContent: @Composable RowScope.() -> Unit = {
    MingText(
        text = "我知道了",
        textSize = 16.sp,
        color = MingTheme.colors.primary,
        weight = FontWeight.Normal
    )
}
