/*
 * Renders the body of a simple tip dialog: a centred column with the given title, the content
 * text, and a full-width button that runs onClose. The class is itself a @Composable () -> Unit,
 * so an instance can be passed wherever composable content is expected, carrying its title,
 * content and callback with it.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme

internal class SimpleTipDialogContent(
    private val title: String,
    private val content: String,
    private val onClose: () -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // Padding is applied after fillMaxWidth, so children sit 12.dp inside the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The vertical gaps are 24.dp above the title, 12.dp before the body, 24.dp before the
            // button and 12.dp below it.
            Spacer(modifier = Modifier.height(24.dp))

            MingText(
                text = title,
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
            )

            Spacer(modifier = Modifier.height(12.dp))

            MingText(
                text = content,
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // remember, keyed on onClose, gives MingButton the same SimpleTipDialogCloseAction on
            // every recomposition and builds a new one only when a different onClose arrives.
            MingButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = remember(onClose) { SimpleTipDialogCloseAction(onClose) },
                text = "关闭",
                backgroundColor = MingTheme.colors.background,
                textColor = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
