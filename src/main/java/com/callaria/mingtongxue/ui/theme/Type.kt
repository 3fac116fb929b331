package com.callaria.mingtongxue.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Material text styles; the default font family everywhere. body1 is the app's normal body text.
 */
val typography = Typography(
    body1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
    ),
)

/**
 * Text styles read through MingTheme.typography.
 */
@Immutable
class MingTypography(
    val bodyNormal: TextStyle,
)
