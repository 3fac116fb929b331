package com.callaria.mingtongxue.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Click without ripple that drops repeats: a click runs only if at least time ms passed since the
 * last accepted one. With time 500, clicks at 1000, 1400 and 1500 ms run, skip, run.
 */
@Composable
inline fun Modifier.clickNoRipple(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    time: Long = 500,
    crossinline onClick: () -> Unit,
): Modifier = composed {
    var lastTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null, // do not show a ripple
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            // ignore clicks that come less than [time] ms after the last accepted one
            val currentTime = System.currentTimeMillis()
            if (currentTime - time >= lastTime) {
                // Only accepted clicks move the window, so ignored taps never extend it.
                lastTime = currentTime
                onClick()
            }
        },
    )
}

/**
 * Click with the normal ripple that drops repeats coming less than time ms after the last
 * accepted click.
 */
fun Modifier.click(
    time: Long = 500,
    onClick: () -> Unit,
): Modifier = composed {
    var lastTime by remember { mutableLongStateOf(0L) }
    this.clickable {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastTime) {
            lastTime = currentTime
            onClick()
        }
    }
}

/**
 * Click with ripple that runs once per 500 ms at most.
 */
fun Modifier.clickableSingle(onClick: () -> Unit): Modifier = click(onClick = onClick)

/**
 * Dashed rounded border drawn inside the bounds: dashes and gaps of 4 times the stroke width.
 */
fun Modifier.dashBorder(width: Dp, color: Color, cornerRadius: Dp): Modifier = drawBehind {
    val strokeWidth = width.toPx()
    val dash = strokeWidth * 4
    drawRoundRect(
        color = color,
        topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
        size = size.copy(width = size.width - strokeWidth, height = size.height - strokeWidth),
        cornerRadius = CornerRadius(cornerRadius.toPx()),
        style = Stroke(width = strokeWidth, pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash))),
    )
}

/**
 * Red-dot badge at the top-right while show holds. On an icon the dot is smaller and centred on
 * the corner; elsewhere it sits just inside the corner.
 */
fun Modifier.unread(show: Boolean, color: Color, isIcon: Boolean = false): Modifier = drawWithContent {
    drawContent()
    if (show) {
        val radius = (if (isIcon) 3.dp else 4.dp).toPx()
        val center = if (isIcon) Offset(size.width, 0f) else Offset(size.width - radius, radius)
        drawCircle(color = color, radius = radius, center = center)
    }
}
