/*
 * Holds one reusable row-scoped top bar slot that shows the label for entering normal mode.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * ComposableSingletons$TopBarsKt
 */
internal object ComposableSingletonsTopBarsKt {
  @JvmField
  internal val lambda1: @Composable RowScope.() -> Unit = {
    MingText("进入正常模式")
  }
}
