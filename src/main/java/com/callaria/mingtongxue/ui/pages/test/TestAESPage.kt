/*
 * A test screen that shows a column of relative-time labels and then two single-line input fields,
 * each drawn the same way: an account icon, a hint while the text is blank, and a clear icon once
 * the text is not empty. The first field keeps its text as a plain String in remembered state. The
 * second keeps a TextFieldValue, so the cursor and selection stay with the text when onValueChange
 * rewrites it through limitString(10). The screen ends by showing formatTimeAgo and
 * dateBeforeNowWithDays for the same timestamp.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.dateBeforeNowWithDays
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.utils.limitString

@Composable
fun TestAESPage() {

    // statusBarsPadding keeps the top-aligned column out from under the system status bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // These eleven calls use timestamps one day apart, so the labels show how formatTimeAgo
        // words older and older ages. What they read depends on the device clock when the screen
        // is drawn.
        MingText(formatTimeAgo("2023-11-04 23:59:59"))
        MingText(formatTimeAgo("2023-11-03 23:59:59"))
        MingText(formatTimeAgo("2023-11-02 23:59:59"))
        MingText(formatTimeAgo("2023-11-01 23:59:59"))
        MingText(formatTimeAgo("2023-10-31 23:59:59"))
        MingText(formatTimeAgo("2023-10-30 23:59:59"))
        MingText(formatTimeAgo("2023-10-29 23:59:59"))
        MingText(formatTimeAgo("2023-10-28 23:59:59"))
        MingText(formatTimeAgo("2023-10-27 23:59:59"))
        MingText(formatTimeAgo("2023-10-26 23:59:59"))
        MingText(formatTimeAgo("2023-10-25 23:59:59"))
        // The state lives inside the Column content, so remember keeps the typed text across
        // recompositions of this spot.
        var content by remember { mutableStateOf("") }

        // The hint and the clear icon read content directly, so they change in the same
        // recomposition that the typing triggers.
        MingTextField(
            value = content,
            onValueChange = {
                content = it
            },
            textStyle = TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp),
            singleLine = true,
            maxLines = 1,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_account),
                        contentDescription = "账号",
                        tint = MingTheme.colors.textPrimary
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The hint checks isBlank while the clear icon checks isNotEmpty, so text
                        // of only spaces shows both at once.
                        if (content.isBlank()) {
                            Text(
                                "请输入内容",
                                color = MingTheme.colors.textTertiary,
                                fontSize = 16.sp
                            )
                        }
                        // innerTextField is drawn after the hint in the same CenterStart Box, so
                        // the typed text lies over the hint instead of next to it.
                        innerTextField()
                    }
                    // The Box before this takes weight(1f), so when the clear icon appears or goes
                    // away only the Box width changes and the account icon stays put.
                    if (content.isNotEmpty()) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(R.drawable.ic_circle_close),
                            contentDescription = "账号",
                            modifier = Modifier
                                .clickNoRipple {
                                    // Setting the text to empty brings the hint back and removes
                                    // this icon on the next recomposition.
                                    content = ""
                                },
                            tint = Color.Unspecified
                        )
                    }
                }
            },
        )
        Spacer(modifier = Modifier.height(10.dp))
        // TextFieldValue carries the selection as well as the text, so onValueChange can change
        // the text without throwing away where the cursor is.
        var inputValue by remember { mutableStateOf(TextFieldValue(text = "")) }

        // Every edit is passed through limitString(10) before it is stored, and the selection from
        // the incoming edit is copied over unchanged.
        MingTextField(
            value = inputValue,
            onValueChange = {
                inputValue = it.copy(
                    text = it.text.limitString(10),
                    selection = it.selection
                )
            },
            textStyle = TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp),
            singleLine = true,
            maxLines = 1,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_account),
                        contentDescription = "账号",
                        tint = MingTheme.colors.textPrimary
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // This uses the same blank-versus-empty split as the first field, here
                        // checked on inputValue.text.
                        if (inputValue.text.isBlank()) {
                            MingText("请输入内容", color = MingTheme.colors.textTertiary, fontSize = 16.sp)
                        }
                        innerTextField()
                    }
                    if (inputValue.text.isNotEmpty()) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(R.drawable.ic_circle_close),
                            contentDescription = "账号",
                            modifier = Modifier
                                .clickNoRipple {
                                    // A new TextFieldValue clears the text and sets the selection
                                    // back to the start, both in one assignment.
                                    inputValue = TextFieldValue("")
                                },
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        )

        // Both helpers get the same timestamp, so their results sit side by side. toString shows
        // whatever dateBeforeNowWithDays returns, as it is.
        MingText(formatTimeAgo("2023-12-08 14:29:59"))
        MingText("2023-12-08 14:29:59".dateBeforeNowWithDays().toString())
    }
}
