/*
 * Undebounced click handler that passes the text field's current text to onOkClicked.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class OkWithTextAction(
    private val onOkClicked: (String) -> Unit,
    private val contentTextField: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        // The text is read at tap time, not when the action is built, so the latest edits are
        // passed.
        val content = contentTextField.value.text
        onOkClicked.invoke(content)
    }
}
