/*
 * Builds an onValueChange callback that runs edited text through limitString with 300 before
 * storing it, keeping the selection.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.callaria.mingtongxue.utils.limitString

internal fun MutableState<TextFieldValue>.handler(): (TextFieldValue) -> Unit = {
    val text = limitString(it.text, 300)
    value = it.copy(text, it.selection)
}
