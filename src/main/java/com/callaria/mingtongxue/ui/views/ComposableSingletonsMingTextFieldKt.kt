/*
 * Holds two identical text-field decoration lambdas that add nothing around the field and only
 * draw the inner text field they are given.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.Composable

/**
 * ComposableSingletons$MingTextFieldKt
 */
internal object ComposableSingletonsMingTextFieldKt {
  @JvmField
  internal val lambda1: @Composable (@Composable () -> Unit) -> Unit = {
    innerTextField: @Composable () -> Unit ->
    innerTextField()
  }
  
  @JvmField
  internal val lambda2: @Composable (@Composable () -> Unit) -> Unit = {
    innerTextField: @Composable () -> Unit ->
    innerTextField()
  }
}
