package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import com.callaria.mingtongxue.ui.theme.MingTheme

/**
 * A vertical line as wide as modifier makes it. It is dashed when showDashedBorder is set or when
 * the moment it leads to is still ahead (startBefore).
 */
@Composable
fun VerticalLine(
    color: Color = MingTheme.colors.dividerDark,
    modifier: Modifier = Modifier,
    showDashedBorder: Boolean = false,
    startBefore: Boolean = false,
) {
    Canvas(modifier = modifier) {
        val x = size.width / 2
        drawLine(
            color = color,
            start = Offset(x, 0f),
            end = Offset(x, size.height),
            strokeWidth = size.width,
            pathEffect = if (showDashedBorder || startBefore)
                PathEffect.dashPathEffect(floatArrayOf(size.width * 2, size.width * 2)) else null
        )
    }
}

/**
 * A horizontal line as tall as modifier makes it, dashed when showDashedBorder is set.
 */
@Composable
fun HorizontalLine(
    color: Color = MingTheme.colors.dividerDark,
    modifier: Modifier = Modifier,
    showDashedBorder: Boolean = false,
) {
    Canvas(modifier = modifier) {
        val y = size.height / 2
        drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = size.height,
            pathEffect = if (showDashedBorder)
                PathEffect.dashPathEffect(floatArrayOf(size.height * 2, size.height * 2)) else null
        )
    }
}

/**
 * A dot of radius small in color, ringed by a band big wide in bg.
 */
@Composable
fun CircleCircle(small: Dp, big: Dp, color: Color, bg: Color) {
    Box(
        modifier = Modifier
            .size((small + big) * 2)
            .clip(CircleShape)
            .background(bg),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(small * 2)
                .clip(CircleShape)
                .background(color)
        )
    }
}

/** A round badge dot. */
@Composable
fun RedPoint(size: Dp, modifier: Modifier = Modifier, color: Color = MingTheme.colors.error) {
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(color)
    )
}
