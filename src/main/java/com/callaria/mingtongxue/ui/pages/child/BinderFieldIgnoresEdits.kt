package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Edits are discarded, so typing never changes the value bound to this field.
 */
internal object BinderFieldIgnoresEdits : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // Value changes are ignored.
    }
}
