package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/*
 *   Compose Lambda Memoization Support for UserHomePage
 *
 *   Non-capturing composable lambdas are cached once here, so the same instance
 *   is reused across recompositions instead of being recreated.
 *
 *   Note:
 *   Only lambdas that do not capture any external state (i.e., do not reference variables
 *   or values outside the composable scope) can be safely memoized this way.
 */
object `ComposableSingletons$UserHomePageKt` {
  // Empty content used where the home page shows nothing inside a box.
  internal val lambda_1: @Composable BoxScope.() -> Unit = {
  }
}
