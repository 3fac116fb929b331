/*
 * Two buttons: a plain filled one with an optional border, and a countdown one that stays disabled
 * until a per-second counter reaches zero. MingButtonCountdown keeps the seconds left in
 * remembered state and lowers it from a coroutine tied to count. On each recomposition it passes
 * the derived text, color and enabled flag to MingButton.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import kotlinx.coroutines.delay

/**
 * The app's filled button. contentColor is another spelling of textColor and color of
 * backgroundColor.
 */
@Composable
fun MingButton(
    text: String,
    modifier: Modifier = Modifier,
    height: Dp = 48.dp,
    fontSize: TextUnit = 16.sp,
    textColor: Color = MingTheme.colors.onButton,
    backgroundColor: Color = MingTheme.colors.button,
    borderColor: Color? = null,
    shape: Shape = RoundedCornerShape(24.dp),
    enabled: Boolean = true,
    contentColor: Color = textColor,
    color: Color = backgroundColor,
    onClick: () -> Unit = {},
) {
    // clip comes before background and clickable, so both the fill and the touch ripple stay
    // inside shape. The 1dp border is drawn only when borderColor is given.
    Box(
        modifier = modifier
            .height(height)
            .clip(shape)
            .background(color)
            .then(if (borderColor != null) Modifier.border(1.dp, borderColor, shape) else Modifier)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The colors drawn come from contentColor and color. textColor and backgroundColor count
        // only as their defaults.
        MingText(text = text, color = contentColor, fontSize = fontSize, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * A MingButton that stays disabled for count seconds, showing the seconds left after its text,
 * then runs onAction when clicked.
 */
@Composable
fun MingButtonCountdown(
    text: String,
    modifier: Modifier = Modifier,
    count: Int = 5,
    textSize: TextUnit = 16.sp,
    textColor: Color = MingTheme.colors.onButton,
    backgroundColor: Color = MingTheme.colors.button,
    borderColor: Color? = null,
    shape: Shape = RoundedCornerShape(24.dp),
    onAction: () -> Unit = {},
) {
    // Keyed on count, so passing a new count resets left and restarts the effect below.
    var left by remember(count) { mutableIntStateOf(count) }
    // The countdown stops once left reaches 0, and it does not run again while count stays the
    // same. Leaving composition cancels the pending delay. Count 3 shows "text(3s)", then
    // "text(2s)", then "text(1s)", and the button is enabled after about 3 seconds. A count of 0
    // or less starts enabled.
    LaunchedEffect(count) {
        while (left > 0) {
            delay(1000L)
            left--
        }
    }
    // While left > 0 the button uses buttonUnClick and is disabled, and backgroundColor is
    // ignored.
    MingButton(
        text = if (left > 0) "$text(${left}s)" else text,
        modifier = modifier,
        fontSize = textSize,
        textColor = textColor,
        backgroundColor = if (left > 0) MingTheme.colors.buttonUnClick else backgroundColor,
        borderColor = borderColor,
        shape = shape,
        enabled = left <= 0,
        onClick = onAction
    )
}
