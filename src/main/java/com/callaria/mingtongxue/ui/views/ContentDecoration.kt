/*
 * Draws the frame for a feedback text field: a bordered, padded column whose upper box stacks a
 * placeholder with the caller's text field while the text is empty, and a right-aligned character
 * counter below it. Both parts read the same State, so they update together when the text changes.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes

@Composable
fun MingDecorationBox(

    innerTextField: @Composable () -> Unit,
    contentContent: State<String>,

) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, MingTheme.colors.dividerDark, shapes.small)
            .padding(8.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth().weight(1.0f)) {
            // The placeholder shares the Box with the field, so the hint sits in the field's area
            // and disappears on the first typed character.
            if (contentContent.value.length == 0) {
                MingText(
                    "\u8f93\u5165\u6587\u5b57\u53cd\u9988",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
            }
            innerTextField()
        }
        // Shows the length out of 300, for example 120/300, and switches to the error colour once
        // the length reaches 300.
        MingText(
            "${contentContent.value.length}/300",
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            color = if (contentContent.value.length >= 300) {
                MingTheme.colors.error
            } else {
                MingTheme.colors.textTertiary
            },
            fontSize = 14.sp,
            textAlign = TextAlign.End,
        )
    }
}
