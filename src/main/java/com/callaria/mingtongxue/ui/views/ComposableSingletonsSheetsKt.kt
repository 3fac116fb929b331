/*
 * Provides two reusable column-scoped sheet contents: one draws nothing, and one reserves a fixed
 * blank height.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * ComposableSingletons$SheetsKt
 */
internal object ComposableSingletonsSheetsKt {
  // Empty sheet content
  @JvmField
  internal val lambda1: @Composable ColumnScope.() -> Unit = { }
  
  /**
   * A fixed-height spacer makes the sheet's body 240 dp tall even though it has no real content.
   */
  @JvmField
  internal val lambda2: @Composable ColumnScope.() -> Unit = {
    Spacer(Modifier.height(240.dp))
  }
}
