package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes

/** Clips to the medium rounded shape and fills it with color. */
fun Modifier.rounded(color: Color = Color.Transparent): Modifier = clip(shapes.medium).background(color)

/** A color background with the medium rounded shape. */
fun Modifier.roundedBackground(color: Color): Modifier = background(color, shapes.medium)

/** The page background, the darker one that light cards sit on. */
@Composable
fun Modifier.backgroundInverse(): Modifier = background(MingTheme.colors.background)
