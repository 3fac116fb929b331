package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

private fun quickInput(viewModel: StudentNoticeDetailViewModel, value: String) {
    // Replaces the whole text instead of appending, and puts a collapsed cursor at the end. For
    // "OK" the cursor goes to offset 2.
    viewModel.contentTextField = TextFieldValue(value, TextRange(value.length))
}

@Composable
private fun QuickButton(
    text: String,
    modifier: Modifier = Modifier,
    autoSize: Boolean = true,
    onClicked: (String) -> Unit,
) {
    // autoSize drops only the horizontal 12 dp padding. The vertical 4 dp always applies.
    Box(
        modifier = modifier
            .background(MingTheme.colors.background)
            // Click without ripple that ignores repeated clicks within 500 ms
            .composed {
                // Remembered inside composed, so each button keeps its own timestamp across
                // recompositions. The starting 0 lets the first click through.
                val lastClickTimeRef = remember { mutableLongStateOf(0L) }
                val interactionSource = remember { MutableInteractionSource() }
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    onClick = {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTimeRef.longValue > 500L) {
                            // Only accepted clicks move the timestamp, so the window counts from
                            // the last accepted click. With taps at 0, 300 and 600 ms, the ones at
                            // 0 and 600 fire.
                            lastClickTimeRef.longValue = currentTime
                            onClicked(text)
                        }
                    },
                )
            }
            .padding(horizontal = if (autoSize) 0.dp else 12.dp)
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        MingText(text, color = MingTheme.colors.textPrimary, fontSize = 14.sp)
    }
}
