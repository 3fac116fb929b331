package com.callaria.mingtongxue.repository

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 列表上下留白，height 单位 dp
 */
@Composable
fun VerticalSpacer(height: Int, modifier: Modifier) {
    Spacer(modifier.height(height.dp))
}

@Composable
fun spacer(height: Int, modifier: Modifier) = VerticalSpacer(height, modifier)
