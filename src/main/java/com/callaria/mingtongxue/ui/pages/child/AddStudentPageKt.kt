package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.viewmodel.child.AddChildSheet
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel
import com.callaria.mingtongxue.viewmodel.child.ChildType

// Child info section: avatar, name, glasses and birthday fields, plus the birthday warning.
@Composable
private fun ChildInfoView(
    model: AddStudentViewModel,
    showBirthdayWarning: Pair<Boolean, String>,
    focusManager: FocusManager,
    onShowSheetClicked: () -> Unit,
) {
    // Nullable, so every hide() call below uses ?. and does nothing when no controller is
    // available.
    val localFocusManager = LocalSoftwareKeyboardController.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MingText(
            text = "孩子个人信息",
            fontSize = 14.sp,
            color = MingTheme.colors.textTertiary,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The warning background shows only below the light inner column, behind the warning text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MingTheme.colors.warning),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 用户信息填写
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MingTheme.colors.backgroundLight)
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                AvatarChooseView(model.student.avatar,
                    onPicChoose = {
                        model.onAvatarChosen(it)
                    })
                Divider(
                    color = MingTheme.colors.divider,
                    thickness = 1.dp,
                )
                // Editable only for ChildType.EditStudent. Each edit passes through limitString
                // with length 15 before it is stored and sent to the model.
                TextInputView(
                    label = "姓名",
                    hint = "请输入孩子姓名",
                    value = model.nameField,
                    showPrefix = true,
                    enabled = model.childType == ChildType.EditStudent,
                    onValueChange = {
                        val text = limitString(it.text, length = 15)
                        model.nameField = it.copy(text = text, selection = it.selection)
                        model.onNameChanged(model.nameField.text)
                    },
                    onNext = remember(localFocusManager) {
                        {
                            // remember is keyed on the controller, so this lambda is rebuilt only
                            // when the controller instance changes.
                            localFocusManager?.hide()
                        }
                    },
                )
                Divider(
                    color = MingTheme.colors.divider,
                    thickness = 1.dp,
                )
                SelectorView(
                    label = AddChildSheet.GlassSheet.title,
                    hint = "请选择",
                    value = model.withGlass,
                    showPrefix = true,
                    enabled = false,
                    onValueClicked = {
                        localFocusManager?.hide()
                        if (model.hasStudentName) {
                            // The keyboard is hidden on every tap, but the sheet opens only once a
                            // student name exists. The model is told which field was tapped before
                            // the sheet is requested.
                            model.onGlassClicked()
                            onShowSheetClicked()
                        }
                    },
                )
                Divider(
                    color = MingTheme.colors.divider,
                    thickness = 1.dp,
                )
                SelectorView(
                    label = AddChildSheet.OKGlassSheet.title,
                    hint = "请选择",
                    value = model.withOKGlass,
                    showPrefix = true,
                    enabled = false,
                    onValueClicked = {
                        localFocusManager?.hide()
                        if (model.hasStudentName) {
                            // Same order as the glasses row: notify the model first, then ask for
                            // the sheet.
                            model.onOKGlassClicked()
                            onShowSheetClicked()
                        }
                    },
                )
                //生日
                AnimatedVisibility(visible = showBirthdayWarning.first) {
                    // The birthday row, divider included, is shown only while
                    // showBirthdayWarning.first is true.
                    Divider(
                        color = MingTheme.colors.divider,
                        thickness = 1.dp,
                    )
                    SelectorView(
                        label = "出生日期",
                        value = model.student.birthday,
                        showPrefix = showBirthdayWarning.first,
                        enabled = model.childType == ChildType.EditStudent,
                        onValueClicked = {
                            if (model.hasStudentName) {
                                // Unlike the glasses rows, no model method is called before the
                                // sheet is requested, and the keyboard is hidden after the name
                                // check.
                                onShowSheetClicked()
                            }
                            localFocusManager?.hide()
                        }
                    )
                }
            }
            //显示出生时间警告语
            AnimatedVisibility(visible = showBirthdayWarning.first) {
                // Drawn in onButton color over the outer column's warning background.
                MingText(
                    text = showBirthdayWarning.second,
                    modifier = Modifier.padding(12.dp),
                    fontSize = 14.sp,
                    color = MingTheme.colors.onButton,
                )
            }
        }
    }
}
