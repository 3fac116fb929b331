package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.animation.animateContentSize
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.pages.account.LoginButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.TextWheelPicker
import com.callaria.mingtongxue.utils.phoneFilter
import com.callaria.mingtongxue.utils.clickNoRipple

@Composable
fun MemberInputView(
    requester: FocusRequester,
    focusManager: FocusManager,
    title: String,
    texts: List<String>,
    startIndex: Int = 0,
    onCancelClicked: () -> Unit,
    onOkClicked: (String, String) -> Unit
) {
    // Without a key, startIndex is only read on the first composition. Later changes to it are
    // ignored until this view leaves the composition.
    var currentIndex by remember { mutableIntStateOf(startIndex) }
    // startIndex must be a valid index into texts and texts must not be empty, or this read
    // throws. The lambda also keeps the texts list from the first composition.
    val memberTitle by remember { derivedStateOf { texts[currentIndex] } }
    // The phone number is held here, not in the field, so it survives switching between the picker
    // and the input.
    var memberPhone by remember { mutableStateOf("") }
    var showPhoneInput by remember { mutableStateOf(false) }

    // animateContentSize resizes the sheet smoothly when the picker overlay appears or goes away.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
    ) {
        // imePadding comes after background, so the rounded backdrop fills the space behind the
        // keyboard while the content moves up above it.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    color = MingTheme.colors.background,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .padding(horizontal = 12.dp)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MingText(
                text = "添加共享成员",
                modifier = Modifier.padding(vertical = 12.dp),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )

            MingTextField(
                value = memberPhone,
                onValueChange = { memberPhone = it.phoneFilter() },
                modifier = Modifier.focusRequester(requester),
                textStyle = TextStyle(color = MingTheme.colors.textPrimary, fontSize = 16.sp),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                maxLines = 1,
                decorator = { innerTextField ->
                    Column(
                        modifier = Modifier.wrapContentHeight(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Tapping the member title hides the phone input and opens the picker
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = MingTheme.colors.backgroundLight,
                                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                                )
                                .clickNoRipple(time = 0L) {
                                    // Focus is cleared before the picker returns so the keyboard
                                    // closes. Otherwise the picker would reopen with the keyboard
                                    // still over it.
                                    focusManager.clearFocus()
                                    showPhoneInput = false
                                }
                                .padding(12.dp),

                            ) {
                            Text(
                                text = memberTitle,
                                modifier = Modifier.align(Alignment.CenterStart),
                                color = MingTheme.colors.textPrimary,
                                fontSize = 16.sp
                            )
                            Icon(
                                painter = painterResource(R.drawable.ic_arrow_right),
                                contentDescription = "选择",
                                modifier = Modifier.align(Alignment.CenterEnd),
                                tint = MingTheme.colors.textPrimary,
                            )
                        }
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp),
                            color = MingTheme.colors.divider,
                            thickness = 1.dp
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = MingTheme.colors.backgroundLight,
                                    shape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)
                                )
                                .padding(12.dp),
                        ) {
                            // The hint also shows for whitespace-only input, because isBlank
                            // treats that as empty.
                            if (memberPhone.isBlank()) {
                                MingText(
                                    text = "请输入该成员的手机号",
                                    color = MingTheme.colors.textTertiary,
                                    fontSize = 16.sp
                                )
                            }
                            innerTextField()
                        }

                        Spacer(Modifier.height(24.dp))

                        // The picked label and the phone are passed exactly as held. Nothing here
                        // requires the phone to be non-empty.
                        LoginButton(
                            text = "确认添加",
                            onClick = { onOkClicked(memberTitle, memberPhone) }
                        )

                        Spacer(Modifier.height(24.dp))
                    }
                },
            )
        }

        // The picker starts visible because showPhoneInput starts false. It is drawn after the
        // form inside the same Box, so it covers the bottom of the form.
        if (showPhoneInput.not()) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        color = MingTheme.colors.backgroundLight,
                        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    )
                    .navigationBarsPadding()
            ) {
                Row(
                    modifier = Modifier.background(
                        color = MingTheme.colors.background,
                        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MingText(
                        text = "取消",
                        modifier = Modifier
                            .clickNoRipple { onCancelClicked() }
                            .padding(horizontal = 32.dp, vertical = 12.dp),
                        color = MingTheme.colors.textSecondary,
                        fontSize = 14.sp
                    )
                    // weight(1f) gives the title all width left over by the two buttons, and
                    // maxLines keeps a long title to one line.
                    MingText(
                        text = title,
                        modifier = Modifier.weight(1f),
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    MingText(
                        text = "确定",
                        modifier = Modifier
                            .clickNoRipple {
                                // The text field stays composed even while the picker covers it.
                                // This lets requestFocus find its node and raise the keyboard as
                                // soon as the picker is dismissed.
                                showPhoneInput = true
                                requester.requestFocus()
                            }
                            .padding(horizontal = 32.dp, vertical = 12.dp),
                        color = MingTheme.colors.primary,
                        fontSize = 14.sp
                    )
                }
                // currentIndex outlives the picker, so reopening it starts at the last chosen item
                // and not at startIndex.
                TextWheelPicker(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MingTheme.colors.backgroundLight)
                        .height(240.dp),
                    selectedIndex = currentIndex,
                    items = texts,
                    onItemSelected = { currentIndex = texts.indexOf(it) }
                )
            }
        }
    }
}
