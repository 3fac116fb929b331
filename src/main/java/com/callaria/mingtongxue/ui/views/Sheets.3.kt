package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.pages.child.MingButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.limitString

@Composable
fun AttendanceSheet(
    agree: Boolean,
    requester: FocusRequester,
    content: String = "",
    onCancelClicked: () -> Unit,
    onOkClicked: (TextFieldValue) -> Unit,
) {

    // The state is remembered without a key, so content only seeds the first composition and later
    // changes to content do not reset the text.
    val contentText = remember { mutableStateOf(TextFieldValue(content))}

    // 用快捷回复替换输入内容，光标移到末尾
    fun quickInput(text: String) {
        // Replaces the whole text instead of appending; the caret goes to the end, e.g. "同意" gives
        // selection TextRange(2).
        contentText.value = contentText.value.copy(text = text, selection = TextRange(text.length))
    }

    // navigationBarsPadding comes after background, so the background also covers the navigation
    // bar inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MingTheme.colors.backgroundLight,
                shape = shapes.large
            )
            .padding(12.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Cancel and title share one Box, so the title stays centred whatever the width of the
        // cancel text.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ){
            // 关闭
            MingText(
                modifier = Modifier
                    .clickNoRipple(onClick = onCancelClicked)
                    .align(Alignment.CenterStart),
                text = "取消",
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
            MingText(
                modifier = Modifier
                    .align(Alignment.Center),
                text = if (agree) "确认同意" else "确认拒绝",
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        // Only one trailing newline is stripped, so pressing Enter at the end adds no line; the
        // result then goes through limitString with a cap of 144.
        MingTextField(
            value = contentText.value,
            onValueChange = {
                val newContent = limitString(it.text.removeSuffix("\n"), 144)
                val newValue = it.copy(text = newContent, selection = it.selection)
                contentText.value = newValue
            },
            textStyle = TextStyle(
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                }
            ),
            modifier = Modifier
                .focusRequester(requester)
                .imePadding()
        ){
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp)
                        .sizeIn(minHeight = 72.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // isBlank means whitespace-only input still shows the placeholder.
                    if (contentText.value.text.isBlank()) {
                        MingText(
                            text = "输入审批意见",
                            color = MingTheme.colors.textTertiary,
                            fontSize = 16.sp
                        )
                    }
                    // The placeholder is drawn first in the same Box, so the input from it() lies
                    // on top of it.
                    it()
                }

                // 快捷回复
                MingText(
                    modifier = Modifier,
                    text = "快捷回复",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp
                )
                // 审批意见列表
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Quick replies depend on agree: 同意 and 确认 when agreeing, only 拒绝 when
                    // refusing.
                    if (agree) {
                        // padding(end) comes before background so the gap between chips stays
                        // unpainted; clickNoRipple comes before the inner padding so the padded
                        // area is also clickable.
                        Box(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .background(MingTheme.colors.background)
                                .clickNoRipple { quickInput("同意") }
                                .padding(horizontal = 12.dp)
                                .padding(vertical = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            MingText(
                                text = "同意",
                                color = MingTheme.colors.textPrimary,
                                fontSize = 14.sp
                            )
                        }
                        Box(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .background(MingTheme.colors.background)
                                .clickNoRipple { quickInput("确认") }
                                .padding(horizontal = 12.dp)
                                .padding(vertical = 4.dp),
                                contentAlignment = Alignment.Center
                        ) {
                            MingText(
                                text = "确认",
                                color = MingTheme.colors.textPrimary,
                                fontSize = 14.sp
                            )
                        }

                    } else {
                        Box(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .background(MingTheme.colors.background)
                                .clickNoRipple { quickInput("拒绝") }
                                .padding(horizontal = 12.dp)
                                .padding(vertical = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            MingText(
                                text = "拒绝",
                                color = MingTheme.colors.textPrimary,
                                fontSize = 14.sp
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))

                // The label matches the header title, and the text and background colours swap
                // between agree and refuse.
                MingButton(
                    text = if (agree) "确认同意" else "确认拒绝" ,
                    modifier = Modifier
                        .fillMaxWidth(),
                    textColor = if (agree) MingTheme.colors.onButton else MingTheme.colors.teacherBlue,
                    backgroundColor = if (agree) MingTheme.colors.teacherBlue else MingTheme.colors.background,
                    onClick = { onOkClicked.invoke(contentText.value) }
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
