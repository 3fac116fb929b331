/*
 * Two overloads of BasicTextField, one for TextFieldValue, which carries the selection along with
 * the text, and one for a plain String. Both pass every argument through unchanged and add only
 * the theme's primary color as the cursor brush. The caller owns the value and must feed each
 * onValueChange result back into it, or typing does not show.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.callaria.mingtongxue.ui.theme.MingTheme

/**
 * BasicTextField with the app's cursor color; decorationBox draws around the inner field.
 */
@Composable
fun MingTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle(color = MingTheme.colors.textPrimary),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        ComposableSingletonsMingTextFieldKt.lambda1
) {
    // maxLines defaults from singleLine, so singleLine true gives 1 unless maxLines is passed. Any
    // decorationBox supplied must call innerTextField exactly once, or no editable field is drawn.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(MingTheme.colors.primary),
        decorationBox = decorationBox
    )
}

/**
 * Same as the overload above, but for a String value. Cursor position and selection are kept
 * inside BasicTextField rather than by the caller.
 */
@Composable
fun MingTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle(color = MingTheme.colors.textPrimary),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        ComposableSingletonsMingTextFieldKt.lambda2
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(MingTheme.colors.primary),
        decorationBox = decorationBox
    )
}
