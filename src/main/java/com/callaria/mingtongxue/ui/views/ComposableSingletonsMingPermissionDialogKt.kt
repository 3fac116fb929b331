/*
 * Holds two reusable composable row slots for a permission dialog's buttons, one labelled refuse
 * and one labelled agree.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme

/**
 * ComposableSingletons$MingPermissionDialogKt
 */
internal object ComposableSingletonsMingPermissionDialogKt {
  /**
   * The refuse label uses the tertiary text color, so it looks weaker than the agree label.
   */
  @JvmField
  internal val lambda1: @Composable RowScope.() -> Unit = {
    MingText(
      text = "拒绝",
      fontSize = 16.sp,
      color = MingTheme.colors.textTertiary,
      fontWeight = FontWeight.Normal,
    )
  }
  
  /**
   * The agree label uses the same 16 sp size but the theme's primary color.
   */
  @JvmField
  internal val lambda2: @Composable RowScope.() -> Unit = {
    MingText(
      text = "同意",
      fontSize = 16.sp,
      color = MingTheme.colors.primary,
      fontWeight = FontWeight.Normal,
    )
  }
}
