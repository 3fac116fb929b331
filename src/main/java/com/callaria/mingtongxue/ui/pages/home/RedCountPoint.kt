/*
 * Draws a round badge around text the caller has already formatted; nothing here converts or caps
 * a number.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText

/**
 * A red badge with an unread count, e.g. "3" or "99+".
 */
@Composable
fun RedCountPoint(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 10.sp,
    color: Color = MingTheme.colors.badge,
) {
    // defaultMinSize keeps a single character a 16 dp circle. Longer text widens the box, and
    // clipping before the background turns it into a pill with 4 dp side padding.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
            .clip(CircleShape)
            .background(color)
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // The text always uses onBadge, so changing color alters only the background.
        MingText(text = text, color = MingTheme.colors.onBadge, fontSize = fontSize)
    }
}
