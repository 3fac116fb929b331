/*
 * Keeps one reusable composable row slot that draws a dialog's acknowledgement button text.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme

/**
 * ComposableSingletons$DialogsKt
 */
internal object ComposableSingletonsDialogsKt {
  @JvmField
  internal val lambda1: @Composable RowScope.() -> Unit = {
    MingText(
      text = "我知道了",
      fontSize = 16.sp,
      color = MingTheme.colors.primary,
      fontWeight = FontWeight.Normal,
    )
  }
}
