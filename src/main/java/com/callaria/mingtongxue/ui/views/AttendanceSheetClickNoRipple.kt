/*
 * Modifier that makes an element clickable with no ripple, accepts at most one click per `time`
 * milliseconds, and on each accepted click clears the shared text field state if its text is
 * exactly "取消". `composed` gives every element its own remembered click time and interaction
 * source.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.TextFieldValue

fun Modifier.attendanceSheetClickNoRipple(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    time: Long = 500,
    contentTextFieldDelegate: MutableState<TextFieldValue>,
): Modifier = composed {
    // Starting at 0 lets the first click pass. With time 500, clicks at 1000 and 1300 give only
    // one accepted click, because 300 < 500.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        indication = null, // 关闭水波纹
        interactionSource = interactionSource,
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= time) {
                // Only accepted clicks move this mark, so ignored clicks never extend the wait.
                lastClickTime = currentTime
                when {
                    contentTextFieldDelegate.value.text == "取消" -> {
                        contentTextFieldDelegate.value = TextFieldValue(text = "")
                    }
                }
            }
        },
        role = role,
        onClickLabel = onClickLabel,
        enabled = enabled,
    )
}
