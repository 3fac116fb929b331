package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.DateWheelSheet
import com.callaria.mingtongxue.ui.views.EmptySheet
import com.callaria.mingtongxue.ui.views.SchoolGradeClassWheelSheet
import com.callaria.mingtongxue.ui.views.TextWheelSheet
import com.callaria.mingtongxue.utils.Constant
import com.callaria.mingtongxue.utils.mosaicPhone
import com.callaria.mingtongxue.viewmodel.child.AddChildSheet
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders the bottom-sheet body for whichever AddChildSheet the model currently names. Cancel
 * always hides the sheet without touching the model; confirm writes the pick back before any
 * follow-up step.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun Sheets(
    model: AddStudentViewModel,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    scrollState: ScrollState,
    focusManager: FocusManager,
    focusRequester: FocusRequester
) {
    // The keyboard controller is a composition local, so it must be read here and handed to the
    // coroutine helpers, which cannot read it themselves.
    val keyboard = LocalSoftwareKeyboardController.current
    when(model.showWhichSheet) {
        AddChildSheet.EmptySheet -> EmptySheet(model.showWhichSheet.title,
            onCancel = {
                hideSheet(scope, sheetState)
            }, onConfirm = {
                hideSheet(scope, sheetState)
            })
        // The wheel always opens on today, not on the stored birthday. The picked date is stored
        // in ISO form, e.g. 2015-03-08.
        AddChildSheet.BirthdaySheet -> DateWheelSheet(title = model.showWhichSheet.title, selectedDate = LocalDate.now(),
            onCancel = { hideSheet(scope, sheetState) }, onSelectDate = {
                model.student.birthday = it.toString()
                hideSheet(scope, sheetState)
                if(model.allStudentsFiltered.size > 1) {
                    scope.launch {
                        reloadStudentsAfterBirthday(model)
                    }
                }else if(model.allStudentsFiltered.size == 1) {
                    model.selectOneStudent(model.allStudentsFiltered[0].studentId)
                }
            })
        // Every school, grade and class wheel opens on index 0, whatever was chosen before.
        AddChildSheet.SchoolSheet -> SchoolGradeClassWheelSheet(
                title = model.showWhichSheet.title,
                items = model.schools,
                selectedIndex = 0,
                onCancel = {
                    hideSheet(scope, sheetState)
                },
            onConfirm = {
                hideSheet(scope, sheetState)
                model.onSchoolSelect(it)
                if(it.name.isNotBlank()){
                    scope.launch {
                        afterSchoolSelected(keyboard, model, sheetState)
                    }
                }
            }
        )
        AddChildSheet.GradeSheet -> SchoolGradeClassWheelSheet(
            title = model.showWhichSheet.title,
            items = model.grades,
            selectedIndex = 0,
            onCancel = {
                hideSheet(scope, sheetState)
            },
            onConfirm = {
                hideSheet(scope, sheetState)
                model.onGradeSelect(it)
                if(it.name.isNotBlank()) {
                    scope.launch {
                        afterGradeSelected(keyboard, model, sheetState)
                    }
                }
            }
        )
        AddChildSheet.ClassSheet -> SchoolGradeClassWheelSheet(
            title = model.showWhichSheet.title,
            items = model.classes,
            selectedIndex = 0,
            onCancel = {
                hideSheet(scope, sheetState)
            },
            onConfirm = {
                hideSheet(scope, sheetState)
                model.onClassSelect(it)
            }
        )
        // The contains check keeps indexOf from returning -1. An unknown title opens the wheel at
        // 0.
        AddChildSheet.TitleSheet -> TextWheelSheet(
            title = model.showWhichSheet.title,
            items = Constant.parentTitles,
            selectedIndex = if(Constant.parentTitles.contains(model.lord.title)) Constant.parentTitles.indexOf(model.lord.title) else 0,
            onCancel = {
                hideSheet(scope, sheetState)
            },
            onConfirm = {
                hideSheet(scope, sheetState)
                model.lord.title = it
            }
        )
        // With no selectedMember, contains(null) is false and the wheel opens at 0. Confirm then
        // launches focusTitleField and sets no title.
        AddChildSheet.MemberTitleSheet -> TextWheelSheet(
            title = model.showWhichSheet.title,
            items = Constant.parentTitles,
            selectedIndex = if(Constant.parentTitles.contains(model.selectedMember?.title)) {
                Constant.parentTitles.indexOf(model.selectedMember?.title)
            }else{
                0
            },
            onCancel = {
                hideSheet(scope, sheetState)
            },
            onConfirm = {
                scope.launch {
                    focusTitleField(sheetState, focusRequester, keyboard, scrollState)
                }
                model.selectedMember?.let{ member ->
                    member.title = it
                }
            }
        )
        AddChildSheet.GlassSheet -> TextWheelSheet(
            title = model.showWhichSheet.title,
            items = Constant.glassTitles,
            selectedIndex = if(Constant.glassTitles.contains(model.withGlass)) Constant.glassTitles.indexOf(model.withGlass) else 0,
            onCancel = {
                hideSheet(scope, sheetState)
            },
            onConfirm = {
                hideSheet(scope, sheetState)
                model.onGlassSelect(it)
                scope.launch{
                    // Unlike school and grade, this follow-up runs for every choice, including a
                    // blank one.
                    afterGlassSelected(keyboard, model, sheetState)
                }
            }
        )
        AddChildSheet.OKGlassSheet -> TextWheelSheet(
            title = model.showWhichSheet.title,
            items = Constant.okGlassTitles,
            selectedIndex = if(Constant.okGlassTitles.contains(model.withOKGlass)) Constant.okGlassTitles.indexOf(model.withOKGlass) else 0,
            onCancel = {
                hideSheet(scope, sheetState)
            },
            onConfirm = {
                hideSheet(scope, sheetState)
                model.onOKGlassSelect(it)
            }
        )
        AddChildSheet.AskLordSheet -> {
            // With no existLord, this branch renders nothing. The prompt shows the nickname and
            // the phone passed through mosaicPhone.
            model.existLord?.let {
                AskTwoButtonSheet(title = model.showWhichSheet.title,
                    content = "孩子已被${it.nickName}（${mosaicPhone(it.phone)}）绑定，是否发送绑定申请？",
                    onCancel = {
                        hideSheet(scope, sheetState)
                    },
                    onConfirm = {
                        hideSheet(scope, sheetState)
                        model.askLord()
                    },
                    cancelText = "取消",
                    confirmText = "发送"
                )
            }

        }
        else -> {}
    }
}
