/*
 * A menu entry type that holds only its label, and a generic centred menu row that hands its own
 * value to onClick, so one handler can serve every row of a list.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme

/** One entry of a single-choice menu. */
class SingleSelectMenuItem(val text: String)

/** A full-width menu row showing text; a tap hands value to onClick. */
@Composable
fun <T> SingleSelectMenuButton(text: String, value: T, onClick: (T) -> Unit) {
    /**
     * clickable comes before padding, so the whole padded row takes taps and shows the ripple.
     */
    MingText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(value) }
            .padding(horizontal = 12.dp, vertical = 12.dp),
        color = MingTheme.colors.textPrimary,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}
