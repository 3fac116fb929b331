/*
 * Two spacer composables that add a whole number of dp of empty room to the given modifier,
 * HSpacer as a height and VSpacer as a width.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Vertical gap of height dp. */
@Composable
fun HSpacer(height: Int, modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.height(height.dp))
}

/** Horizontal gap of width dp. */
@Composable
fun VSpacer(width: Int, modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.width(width.dp))
}
