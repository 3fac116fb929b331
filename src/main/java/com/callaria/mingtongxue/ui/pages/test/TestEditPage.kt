/*
 * Two test screens try out MingTextField. The first holds a TextFieldValue, so its two buttons can
 * read the selection and splice either an emoji or an "@" tag with random characters in at the
 * cursor, replacing any selected text and moving the caret past the insert. The second holds a
 * plain String and passes each edit through limitString(newValue, 30). It shows a length counter
 * beside the field. Both screens draw a placeholder while the text is empty, inside a decoration
 * box that also draws the inner field. generateRandomString supplies the tag characters.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.utils.limitString

import java.util.Random

@Composable
fun TestEditPage() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .statusBarsPadding()
            .background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember keeps this state across recompositions. A TextFieldValue is held instead of a
        // String so the buttons below can read the current selection.
        val textValue = remember { mutableStateOf(TextFieldValue("")) }
        // Text, selection and any composition range from the IME are copied back on each change.
        MingTextField(
            value = textValue.value,
            onValueChange = { newValue ->
                val newString = newValue.text
                val newSelection = newValue.selection
                textValue.value = TextFieldValue(newString, newSelection, newValue.composition)
            },
            modifier = Modifier
                .fillMaxWidth(),
            decorationBox = { internalTextField ->
                val modifier = Modifier
                    .weight(1f)
                val contentAlignment = Alignment.TopStart
                Box(modifier = modifier, contentAlignment = contentAlignment) {
                    // The hint shows only while the stored text is empty. It is placed before the
                    // inner field in the same top-start Box, so the field is drawn over it.
                    if (textValue.value.text.isEmpty()) {
                        MingText(
                            text = "请输入文章标题",
                            color = MingTheme.colors.textTertiary,
                            fontSize = 16.sp
                        )
                    }
                    internalTextField()
                }
            }
        )

        // min and max are used instead of start and end, so a selection dragged backwards still
        // gives valid substring bounds. A bare caret (min == max) inserts without deleting
        // anything. For example, "abcd" with 1..3 selected becomes "a", then the pair, then "d",
        // with the caret at 1 + 2 = 3. The new value carries no composition range.
        Button(onClick = {
            val text = textValue.value.text
            val oldTextSelection = textValue.value.selection
            val textBeforeSelection = text.substring(0, oldTextSelection.min)
            val textAfterSelection = text.substring(oldTextSelection.max, text.length)
            val newText = textBeforeSelection + "\uD83D\uDE00" + textAfterSelection
            // the emoji takes two UTF-16 chars
            textValue.value =
                TextFieldValue(newText, selection = TextRange(oldTextSelection.min + 2))
        }) {
            Text("emoji")
        }

        // This uses the same splice as the emoji button, but the insert is "@" plus four random
        // characters, five characters in all. With the caret at 2 in "hello", the result is "he@"
        // + four characters + "llo", and the caret lands at 2 + 5 = 7.
        Button(onClick = {
            val insertText = "@" + generateRandomString(4)
            val text = textValue.value.text
            val oldTextSelection = textValue.value.selection
            val textBeforeSelection = text.substring(0, oldTextSelection.min)
            val textAfterSelection = text.substring(oldTextSelection.max, text.length)
            val newText = textBeforeSelection + insertText + textAfterSelection
            textValue.value = TextFieldValue(
                newText,
                selection = TextRange(oldTextSelection.min + insertText.length)
            )
        }) {
            Text("艾特链接")
        }
    }
}

@Composable
fun TestEditPage2() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .statusBarsPadding()
            .background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the text is held here, so this screen keeps no selection or composition of its own.
        val textValue = remember { mutableStateOf("") }
        val textStyle = TextStyle(
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp
        )
        // Each edit is stored as whatever limitString(newValue, 30) returns. The placeholder and
        // the counter both read that stored result.
        MingTextField(
            value = textValue.value,
            onValueChange = { newValue ->
                textValue.value = limitString(newValue, 30)
            },
            modifier = Modifier
                .fillMaxWidth(),
            textStyle = textStyle,
            decorationBox = { internalTextField ->
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 12.dp)
                        .background(
                            color = MingTheme.colors.backgroundLight,
                        )
                        .padding(
                            horizontal = 12.dp,
                            vertical = 12.dp,
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the text area the row width that the counter leaves free.
                    val modifier = Modifier
                        .weight(1f)
                    val contentAlignment = Alignment.TopStart
                    Box(modifier = modifier, contentAlignment = contentAlignment) {
                        if (textValue.value.isEmpty()) {
                            Text(
                                text = "请输入文章标题",
                                color = MingTheme.colors.textTertiary,
                                fontSize = 16.sp
                            )
                        }
                        internalTextField()
                    }
                    // The counter shows the stored length over 30 and switches to errorLight once
                    // the length is 30 or more. It is pinned to the bottom of the row. The length
                    // counts UTF-16 chars, so a surrogate-pair emoji adds 2.
                    MingText(
                        text = "${textValue.value.length}/30",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .align(Alignment.Bottom),
                        color = if (textValue.value.length >= 30)
                            MingTheme.colors.errorLight
                        else
                            MingTheme.colors.textTertiary,
                        fontSize = 14.sp
                    )
                }
            }
        )
    }
}

/**
 * Builds a string of the given length, each character drawn from the 62 letters and digits. A
 * length of 0 returns an empty string. A negative length makes the StringBuilder constructor
 * throw.
 */
fun generateRandomString(length: Int): String {
    val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    // The generator is seeded with the current millisecond, so two calls in the same millisecond
    // produce the same string.
    val random = Random(System.currentTimeMillis())
    val sb = StringBuilder(length)
    for (i in 0 until length) {
        // nextInt(62) returns 0 to 61, which is always a valid index into chars.
        val index = random.nextInt(chars.length)
        sb.append(chars[index])
    }
    return sb.toString()
}
