/*
 * A boxed text input bound to a MutableState<String> owned by the caller. Each edit is cut to
 * maxTextLength and written straight back into that state, which is also what the field shows. The
 * decoration box draws the rounded background and the hint, with the inner field drawn on top.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes

/**
 * A boxed text input bound to value, cut to maxTextLength characters, with hint shown while it is
 * empty. horizontalAlignment places the text in the box.
 */
@Composable
fun MingInput(
    modifier: Modifier = Modifier,
    value: MutableState<String>,
    hint: String = "",
    maxLines: Int = 1,
    maxTextLength: Int = Int.MAX_VALUE,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    // Only CenterHorizontally centres the text. Every other alignment, End included, falls back to
    // start.
    val textAlign = if (horizontalAlignment == Alignment.CenterHorizontally) TextAlign.Center else TextAlign.Start
    // take keeps the first maxTextLength characters, so pasting 10 characters with a limit of 6
    // keeps the first 6. maxLines 1 also turns on singleLine.
    BasicTextField(
        value = value.value,
        onValueChange = { value.value = it.take(maxTextLength) },
        modifier = modifier,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        textStyle = TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp, textAlign = textAlign),
        cursorBrush = SolidColor(MingTheme.colors.primary),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MingTheme.colors.background, shapes.small)
                    .padding(12.dp),
                contentAlignment = if (horizontalAlignment == Alignment.CenterHorizontally) Alignment.Center else Alignment.CenterStart
            ) {
                // The hint is drawn before innerTextField, so the cursor and typed text sit on top
                // of it. It disappears as soon as the state holds any character.
                if (value.value.isEmpty()) {
                    MingText(text = hint, color = MingTheme.colors.textTertiary, fontSize = 16.sp, textAlign = textAlign)
                }
                innerTextField()
            }
        }
    )
}
