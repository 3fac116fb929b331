/*
 * Builds the Compose screen where a teacher writes a message for a class, picks students to
 * mention and sends it. Text edits go through `classMessageManager.textState`, whose
 * `onValueChange` can hide the keyboard and raise `showChoosePage`. That flag opens a student
 * chooser in `BottomSheetView`, which shares the same `textState`. Sending is gated in a fixed
 * order: text validity, then class state, then an optional confirmation in the modal bottom sheet
 * before `sendMessage`. The manager holds all screen state, and this composable only reads it and
 * forwards events.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.HtmlText
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.showMingToast
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassMessageManager

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ClassMessagePage(
    classMessageManager: ClassMessageManager,
    onBackClicked: () -> Unit
) {
    // May be null, so every use is a safe call. The same instance is handed to the manager's leave
    // methods and to the chooser page, so they act on the same keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequest = remember { FocusRequester() }
    // Runs once, on first composition. By then `focusRequest` is attached to the text field
    // through the `focusRequester` modifier below, so requesting focus brings up the keyboard when
    // the page opens.
    LaunchedEffect(Unit) {
        mingLog("弹键盘")
        focusRequest.requestFocus()
    }


    val coroutineScope = rememberCoroutineScope()
    // Starts hidden. It is shown only from the send button when `classInfo.warning` is true, and
    // it backs the confirmation sheet below.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )

    LaunchedEffect(Unit) {
        // Runs once per entry into the page. It is skipped when `App.activity` is null; otherwise
        // it switches the status bar to light content over the blue header.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }

    UmengPage("班级呼叫大屏消息页")

    // The confirmation sheet interpolates the second element of `showStateInfo`, the same text the
    // toast shows when sending is blocked. Cancel only hides the sheet.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            AskTwoButtonSheet(
                "发送提醒",
                "当前${classMessageManager.classInfo.showStateInfo.second}，是否继续发送？",
                "取消",
                "发送",
                MingTheme.colors.teacherBlue,
                { hideSheet(coroutineScope, sheetState) }
            ) {
                // Hides the sheet before sending, so it closes whether or not `sendMessage`
                // changes anything the sheet reads.
                hideSheet(coroutineScope, sheetState)
                classMessageManager.sendMessage()
            }
        },
    ) {
        // Stacking lets the 200dp blue spacer sit behind the column. The transparent top bar
        // therefore shows blue, and the body's own background covers the rest.
        Box {
            // 顶部背景
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(MingTheme.colors.teacherBlue)
            )
            Column(
                Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
            ) {
                PureBackTopBar(
                    title = "大屏消息",
                    textColor = MingTheme.colors.onButton,
                    backgroundColor = Color.Transparent,
                    onBackClicked = { onBackClicked.invoke() }
                )
                // 主体内容
                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(MingTheme.colors.background)
                ) {

                    // 内容框
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(12.dp)
                            .background(MingTheme.colors.backgroundLight)
                            .padding(12.dp)
                    ) {
                        // 班级名称
                        MingText(
                            classMessageManager.classInfo.name,
                            color = MingTheme.colors.textPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )

                        Divider(
                            color = MingTheme.colors.background,
                            thickness = 1.dp,
                            modifier = Modifier.padding(vertical = 12.dp)
                        )

                        // 编辑区

                        MingTextField(
                            value = classMessageManager.textState.contentFiled,
                            onValueChange = {
                                classMessageManager.textState.onValueChange(it) {
                                    // Called by `textState.onValueChange` only when it decides the
                                    // chooser should open. Hiding the keyboard first keeps it from
                                    // covering the chooser sheet that the flag brings up.
                                    keyboardController?.hide()
                                    classMessageManager.showChoosePage = true
                                }
                            },
                            textStyle = TextStyle(
                                color = Color.Transparent,
                                fontSize = 16.sp,
                            ),
                            modifier = Modifier
                                .heightIn(min = 120.dp)
                                .focusRequester(focusRequest),
                        ) {
                            // The field's own text is drawn transparent through `textStyle`. What
                            // the user sees is the annotated `MingText` layered in this Box, while
                            // `it()` still draws the cursor and handles input on top. Both must
                            // use the same 16sp size so the cursor lines up with the visible text.
                            Box(
                                Modifier
                                    .fillMaxWidth()
                            ) {
                                // The hint appears only while `content` is empty. It is read from
                                // `content`, not from the field value `contentFiled`.
                                if (classMessageManager.textState.content.isEmpty()) {
                                    MingText(
                                        "输入@可以选择想要提醒的学生",
                                        color = MingTheme.colors.textTertiary,
                                        fontSize = 16.sp
                                    )
                                }

                                MingText(
                                    classMessageManager.textState.contentAnnotatedString,
                                    fontSize = 16.sp
                                )

                                it()
                            }
                        }


                        // `countText` is rendered as HTML, so it can carry its own markup and is
                        // shown right-aligned under the editor.
                        HtmlText(
                            classMessageManager.textState.countText,
                            color = MingTheme.colors.textTertiary,
                            fontSize = 14.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            textAlign = TextAlign.End,
                        )

                    }

                    // Takes all remaining height, which pushes the send button to the bottom of
                    // the body.
                    Spacer(Modifier.weight(1f))

                    // The colour follows the manager-level `sendAble`, while the click handler
                    // below checks `textState.sendAble` and `classInfo.sendAble` separately.
                    val inputButtonColor =
                        if (classMessageManager.sendAble) {
                            MingTheme.colors.teacherBlue
                        } else {
                            MingTheme.colors.teacherBlueLight
                        }

                    // 发送功能区
                    MingButton(
                        text = "发送",
                        backgroundColor = inputButtonColor,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp)
                            .navigationBarsPadding()
                            .imePadding()
                    ) {
                        // When the text is not sendable, the tap does nothing: no toast and no
                        // keyboard change.
                        if (!classMessageManager.textState.sendAble) return@MingButton
                        // Text is valid but the class state blocks sending, so the reason from
                        // `showStateInfo` is toasted and the keyboard stays up.
                        if (!classMessageManager.classInfo.sendAble) {
                            showMingToast(classMessageManager.classInfo.showStateInfo.second)
                            return@MingButton
                        }
                        // From here the message will be sent or confirmed, so the keyboard is
                        // dismissed. It would otherwise overlap the confirmation sheet.
                        keyboardController?.hide()
                        // Without a warning the message goes out directly. With a warning, the
                        // modal sheet asks first and its send button calls `sendMessage`.
                        if (!classMessageManager.classInfo.warning) {
                            classMessageManager.sendMessage()
                        } else {
                            showSheet(coroutineScope, sheetState)
                        }
                    }
                }
            }
        }
    }

    // Visibility is driven entirely by `showChoosePage`. Dismissing the sheet calls
    // `leaveChoosePage`, which receives the keyboard controller.
    BottomSheetView(
        classMessageManager.showChoosePage,
        { classMessageManager.leaveChoosePage(keyboardController) }
    ) {
        // The chooser is given the same `textState` the editor uses. Confirming passes
        // `classmatesSelected` to `leaveAndChoose`, and cancelling takes the same path as
        // dismissing.
        ChooseStudentsPage(
            classMessageManager.textState,
            classmates = classMessageManager.studentList,
            keyboard = keyboardController,
            onCancelClicked = { classMessageManager.leaveChoosePage(keyboardController) }
        ) { classMessageManager.leaveAndChoose(keyboardController, it.classmatesSelected) }
    }

    // Enabled only while the confirmation sheet is visible, so Back closes that sheet instead of
    // leaving the page. When the sheet is hidden, Back goes to whatever handles it outside this
    // screen.
    BackHandler(enabled = sheetState.isVisible) {
        hideSheet(coroutineScope, sheetState)
    }
}
