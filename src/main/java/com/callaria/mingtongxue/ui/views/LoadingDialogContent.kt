/*
 * Draws the body of a loading dialog inside 32dp of horizontal padding and 24dp of vertical
 * padding. With no text it shows only a default-size spinner; with text, the message sits to the
 * left of a 32dp spinner with a 3dp stroke, 8dp apart.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme

@Composable
internal fun LoadingDialogContent(text: String?, color: Color) {
    Box(
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        // Only null selects the bare spinner, and any non-null text takes the row branch.
        if (text == null) {
            // The spinner color comes from the caller, while the message color comes from the
            // theme.
            CircularProgressIndicator(color = color)
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                MingText(
                    text = text,
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(8.dp))
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = color,
                    strokeWidth = 3.dp
                )
            }
        }
    }
}
