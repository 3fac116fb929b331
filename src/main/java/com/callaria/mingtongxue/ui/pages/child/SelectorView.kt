/*
 * Provides the two form-row composables used by the child pages. SelectorView shows a value and
 * forwards taps to whichever click handler was given; TextInputView wraps a single-line
 * BasicTextField. Both accept alias parameters whose defaults copy the primary ones, so callers
 * may use either spelling. In both, a lock flag greys the value and blocks input.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * A form row that opens a chooser: the title (with a red star when required), the chosen value or
 * the hint, and an arrow. A locked row (isReadOnly, or enabled as the callers spell it) only shows
 * its value. title/label, hint/hintText, value/content, showPrefix/starVisible and
 * onClick/onClicked/onValueClicked are other spellings of the same parameter.
 */
@Composable
fun SelectorView(
    title: String = "",
    hint: String = "",
    value: String = "",
    showPrefix: Boolean = false,
    modifier: Modifier = Modifier,
    needArrow: Boolean = true,
    isReadOnly: Boolean = false,
    enabled: Boolean = false,
    label: String = title,
    hintText: String = hint,
    content: String = value,
    starVisible: Boolean = showPrefix,
    onClicked: (() -> Unit)? = null,
    onValueClicked: (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // Either flag locks the row. Because enabled counts as a lock, passing enabled = true has the
    // same effect as isReadOnly = true.
    val locked = isReadOnly || enabled
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickNoRipple {
                // Only one handler runs, chosen in order: onValueClicked, then onClicked, then
                // onClick. The default onClick does nothing, so a row with no handler ignores taps
                // even when unlocked.
                if (!locked) (onValueClicked ?: onClicked ?: onClick)()
            }
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // starVisible defaults to showPrefix, so callers using either name get the star.
        if (starVisible) {
            MingText(text = "*", color = MingTheme.colors.error, fontSize = 16.sp)
        }
        MingText(text = label, color = MingTheme.colors.textPrimary, fontSize = 16.sp)
        Spacer(modifier = Modifier.width(12.dp))
        // ifBlank also treats whitespace-only values as empty. A content of "  " shows the hint
        // instead.
        MingText(
            text = content.ifBlank { hintText },
            modifier = Modifier.weight(1f),
            color = when {
                // Blank is tested before locked, so a hint stays in the tertiary colour even on a
                // locked row.
                content.isBlank() -> MingTheme.colors.textTertiary
                locked -> MingTheme.colors.textSecondary
                else -> MingTheme.colors.textPrimary
            },
            fontSize = 16.sp,
            textAlign = TextAlign.End,
            maxLines = 1,
        )
        // The arrow appears only when needArrow is set and the row is unlocked. It is purely
        // visual, since the whole row takes the click.
        if (needArrow && !locked) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "选择",
                tint = MingTheme.colors.textTertiary,
            )
        }
    }
}

/**
 * A form row with a text input: the label (tips) with a red star when required, then the field
 * with its hint. hasEdit false, or enabled as the callers spell it, locks the field. The keyboard
 * action runs onNext, then hideSoft.
 */
@Composable
fun TextInputView(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    hint: String = "",
    tips: String = "",
    label: String = tips,
    showPrefix: Boolean = false,
    hasEdit: Boolean = true,
    enabled: Boolean = false,
    isNumber: Boolean = false,
    onNext: () -> Unit = {},
    hideSoft: () -> Unit = {},
) {
    // The lock here is the inverse of hasEdit, combined with enabled. Both hasEdit = false and
    // enabled = true make the field read-only and grey.
    val locked = !hasEdit || enabled
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showPrefix) {
            MingText(text = "*", color = MingTheme.colors.error, fontSize = 16.sp)
        }
        MingText(text = label, color = MingTheme.colors.textPrimary, fontSize = 16.sp)
        Spacer(modifier = Modifier.width(12.dp))
        // readOnly still lets the field take focus but blocks edits. The Done action runs onNext
        // before hideSoft, so the next step happens before focus is cleared.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            readOnly = locked,
            singleLine = true,
            textStyle = TextStyle(
                fontSize = 16.sp,
                color = if (locked) MingTheme.colors.textSecondary else MingTheme.colors.textPrimary,
                textAlign = TextAlign.End,
            ),
            cursorBrush = SolidColor(MingTheme.colors.primary),
            keyboardOptions = KeyboardOptions(
                keyboardType = if (isNumber) KeyboardType.Number else KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = {
                onNext()
                hideSoft()
            }),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterEnd) {
                    // Unlike SelectorView's isBlank check, this tests isEmpty, so a text of spaces
                    // hides the hint. The hint is drawn first and the field on top, both aligned
                    // to the end.
                    if (value.text.isEmpty()) {
                        MingText(text = hint, color = MingTheme.colors.textTertiary, fontSize = 16.sp)
                    }
                    innerTextField()
                }
            },
        )
    }
}
