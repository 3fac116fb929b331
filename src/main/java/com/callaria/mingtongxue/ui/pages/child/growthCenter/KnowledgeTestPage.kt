/*
 * Runs a knowledge quiz for one chosen child. All quiz state lives in KnowledgeTestViewModel:
 * these composables read its flags and send every user action back to it as callbacks.
 * KnowledgeTestPage passes the test type to the view model, then stacks TheTestPage with an
 * error-review overlay that slides up while inReviewPage is true. TheTestPage switches between
 * SelectChildPage and TestContentPage on inSelectChildPage. It owns one modal bottom sheet that
 * serves both as the leave-the-test prompt and as the submit confirmation, chosen by
 * isCommitSheet. The loading dialog, result dialog and review overlay appear only while the view
 * model sets showLoadingDialog, showResultDialog and inReviewPage.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.growthCenter.KnowledgeQuestionOption
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.theme.greenDeep
import com.callaria.mingtongxue.ui.theme.red2
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel
import kotlinx.coroutines.launch

@Composable
fun KnowledgeTestPage(
    type: KnowledgeTestType,
    model: KnowledgeTestViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
) {
    // Keyed on Unit, so this runs once when the page enters composition, not on every
    // recomposition; the safe call skips it when App.activity is null.
    LaunchedEffect(Unit) {
        // 状态栏
        App.activity?.systemUiController?.isStatusBarVisible = false
    }
    // Keyed on type, so putTestType runs again only when a different test type is passed in.
    LaunchedEffect(type) {
        model.putTestType(type)
    }
    // TheTestPage stays composed underneath the review overlay. The overlay comes later in
    // composition, so it draws on top of it.
    TheTestPage(type, model, onBackClicked)
    // initialOffsetY and targetOffsetY return the full content height, so the review page enters
    // from just below the screen and leaves the same way, each over 500 ms.
    AnimatedVisibility(visible = model.inReviewPage,
        enter = slideInVertically(
            initialOffsetY = { it },
            animationSpec = tween(durationMillis = 500, delayMillis = 0, easing = FastOutSlowInEasing),
        ),
        exit = slideOutVertically(
            targetOffsetY = { it },
            animationSpec = tween(durationMillis = 500, delayMillis = 0, easing = FastOutSlowInEasing)
        )
    ) {
        // Finishing the review leaves the whole quiz through onBackClicked rather than only hiding
        // the overlay.
        TestReviewErrorPage(model, { model.reviewPrev() }, { model.reviewNext() }, { onBackClicked.invoke() })
    }
}

/**
 * Stateless child picker. The highlighted row comes only from currentIndex, so a tap shows no
 * change until the caller updates that index; an index matching no row, such as -1, leaves every
 * radio button empty.
 */
@Composable
fun SelectChildPage(
    currentIndex: Int,
    childMembers: List<ChildMember>,
    type: KnowledgeTestType,
    onSelectChild: (Int) -> Unit,
    onStart: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives the scrollable text and list all the height left after the bottom
        // button box, so the start button stays pinned at the bottom however many children are
        // listed.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(12.dp)
                .verticalScroll(rememberScrollState())
        ) {
            MingText(text = "说明提示:", color = MingTheme.colors.onButton, fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold)
            Row(
                verticalAlignment = Alignment.Top
            ) {
                MingText(text = "1.", modifier = Modifier.width(20.dp), color = MingTheme.colors.onButton,
                    fontSize = 16.sp, textAlign = TextAlign.End, lineHeight = 24.sp)
                MingText(text = "只有学生答题才会获得积分", color = MingTheme.colors.onButton,
                    fontSize = 16.sp, lineHeight = 24.sp)
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                verticalAlignment = Alignment.Top
            ) {
                MingText(text = "2.", modifier = Modifier.width(20.dp), color = MingTheme.colors.onButton,
                    fontSize = 16.sp, textAlign = TextAlign.End, lineHeight = 24.sp)
                // EyeProtection gets the per-term wording for the second rule; every other type
                // gets the per-school-year wording.
                MingText(text = if (type == KnowledgeTestType.EyeProtection) {
                    "答题次数不限，全部正确可获得25积分，每个学\u2f63每学期1次机会"
                } else {
                    "答题次数不限，全部正确可获得25积分，每个学\u2f63每学年有1次机会"
                }, color = MingTheme.colors.onButton, fontSize = 16.sp, lineHeight = 24.sp)

            }
            Spacer(modifier = Modifier.height(24.dp))

            MingText(text = "请选择本次测验人员",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 4.dp),
                color = MingTheme.colors.onButton, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)

            // Reports the position i rather than the member, so the caller must look the child up
            // in this same childMembers list.
            childMembers.forEachIndexed { i, member ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .background(MingTheme.colors.backgroundLight)
                        .clickNoRipple {
                            // The whole padded row is the tap target, so tapping the name or the
                            // empty space selects the child the same way.
                            onSelectChild.invoke(i)
                        }
                        .padding(horizontal = 12.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick = null makes the radio button display-only; taps are handled by the
                    // row's clickNoRipple.
                    RadioButton(
                        selected = currentIndex == i,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = MingTheme.colors.primary,
                            unselectedColor = MingTheme.colors.textTertiary,
                        )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    MingText(
                        text = member.child.name,
                        color = if (currentIndex == i) MingTheme.colors.primary else MingTheme.colors.textTertiary,
                        fontSize = 18.sp
                    )
                }

            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MingTheme.colors.backgroundLight)
                .navigationBarsPadding()
                .padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // The button makes no check of its own that a child is selected; it only calls
            // onStart.
            MingButton("开始答题", Modifier.fillMaxWidth()) {
                onStart.invoke()
            }
        }

    }
}

/**
 * Shows the current question and its navigation buttons. It reads progress, question and button
 * flags straight from the view model, but makes every change through the callbacks.
 */
@Composable
fun TestContentPage(
    viewModel: KnowledgeTestViewModel,
    onSelect: (KnowledgeQuestionOption) -> Unit,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    onCommit: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(12.dp)
                .verticalScroll(rememberScrollState())
        ) {

            Spacer(modifier = Modifier.height(12.dp))
            // currentProgress is a pair: second is the text shown after the label, and first is
            // the fraction given to the bar, which LinearProgressIndicator expects in 0f..1f (for
            // example 0.3f fills three tenths).
            MingText(text = "答题进度  ${viewModel.currentProgress.second}", color = MingTheme.colors.onButton,
                fontSize = 16.sp)

            // The filled part is drawn in backgroundLight over a greenDeep track.
            LinearProgressIndicator(
                progress = viewModel.currentProgress.first,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 24.dp)
                    .height(8.dp),
                color = MingTheme.colors.backgroundLight,
                backgroundColor = greenDeep,
                strokeCap = StrokeCap.Round
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MingTheme.colors.backgroundLight)
                    .padding(12.dp)
            ) {
                // When currentQuestion is null the card stays empty, and only the bottom buttons
                // are drawn.
                viewModel.currentQuestion?.let { question ->
                    Box(
                        modifier = Modifier
                            .background(color = MingTheme.colors.primary,
                                shape = shapes.small)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        MingText(
                            text = question.type.name,
                            color = MingTheme.colors.onButton,
                            fontSize = 12.sp
                        )

                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    MingText(
                        text = question.showTitle,
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                    Spacer(modifier = Modifier.height(2.dp))

                    // An option is highlighted when its number is in userAnswers. If the view
                    // model keeps several numbers there, several options light up at once; this
                    // code does not limit how many are chosen.
                    question.options.forEach { option ->
                        val isselect = question.userAnswers.contains(option.number)
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp)
                                .background(MingTheme.colors.background)
                                .border(
                                    1.dp,
                                    if (isselect) {
                                        MingTheme.colors.primary
                                    } else {
                                        MingTheme.colors.background
                                    }, shapes.small)
                                .clickNoRipple {
                                    // The whole option is passed up, but TheTestPage forwards only
                                    // its number to selectAnswer.
                                    onSelect.invoke(option)
                                }
                                .padding(horizontal = 8.dp, vertical = 12.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            MingText(
                                text = "${option.number}.${option.content}",
                                color = if (isselect) {
                                    MingTheme.colors.primary
                                } else {
                                    MingTheme.colors.textTertiary
                                },
                                fontSize = 16.sp
                            )
                        }
                    }
                }

            }


        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MingTheme.colors.backgroundLight)
                .navigationBarsPadding()
                .padding(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // On the first question hasPrev is false, so this button and its spacer disappear and
            // the remaining button takes the full width through its weight.
            if (viewModel.hasPrev) {
                MingButton("上一题", Modifier.weight(1f),
                    contentColor = MingTheme.colors.textPrimary,
                    color = MingTheme.colors.background) {
                    onPrev.invoke()
                }
                Spacer(modifier = Modifier.width(12.dp))
            }
            // When there is no next question, Next is replaced by Submit. nextAble only changes
            // the colour: the click still calls onNext or onCommit, so any blocking has to happen
            // in those handlers.
            if (viewModel.hasNext) {
                MingButton("下一题", Modifier.weight(1f),
                    color = if (viewModel.nextAble) {
                        MingTheme.colors.primary
                    } else MingTheme.colors.buttonUnClick) {
                    onNext.invoke()
                }
            } else {
                MingButton("提交", Modifier.weight(1f),
                    color = if (viewModel.nextAble) {
                        MingTheme.colors.primary
                    } else MingTheme.colors.buttonUnClick) {
                    onCommit.invoke()
                }
            }

        }

    }

}

/**
 * Read-only view of the wrong answers. Options cannot be tapped, the user's chosen options are
 * painted red2, and the correct answers are listed below the options.
 */
@Composable
fun TestReviewErrorPage(
    viewModel: KnowledgeTestViewModel,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    onFinish: () -> Unit,
) {
    // Reports this page to UmengPage on its own, separately from the quiz page name reported in
    // TheTestPage.
    UmengPage("错题回顾页")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.primary),
        verticalArrangement = Arrangement.Top
    ) {
        PureBackTopBar(title = "错题回顾",
            textColor = MingTheme.colors.onButton,
            backgroundColor = Color.Transparent,
            onBackClicked = {
                onFinish.invoke()
            })
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(12.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MingTheme.colors.backgroundLight)
                    .padding(12.dp)
            ) {
                // Walks currentWrongQuestion instead of currentQuestion; when it is null the card
                // stays empty.
                viewModel.currentWrongQuestion?.let { question ->
                    Box(
                        modifier = Modifier
                            .background(color = MingTheme.colors.primary,
                                shape = shapes.small)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        MingText(
                            text = question.type.name,
                            color = MingTheme.colors.onButton,
                            fontSize = 12.sp
                        )

                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    MingText(
                        text = question.showTitle,
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.height(2.dp))

                    question.options.forEach { option ->
                        val isselect = question.userAnswers.contains(option.number)
                        // This box has no click modifier, so answers cannot be changed during
                        // review.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp)
                                .background(if (isselect) red2 else MingTheme.colors.backgroundLight,
                                    shapes.small)
                                .padding(horizontal = 8.dp, vertical = 12.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            MingText(
                                text = "${option.number}.${option.content}",
                                color = MingTheme.colors.textPrimary,
                                fontSize = 16.sp,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(verticalAlignment = Alignment.Top) {
                        MingText(
                            text = "正确答案：",
                            color = MingTheme.colors.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // Each answer string is drawn next to the last with no separator, so
                        // answers ["A", "C"] read as "AC".
                        question.answers.forEach {
                            MingText(
                                text = it,
                                color = MingTheme.colors.primary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MingTheme.colors.backgroundLight)
                .navigationBarsPadding()
                .padding(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (viewModel.hasWrongPrev) {
                MingButton("上一题", Modifier.weight(1f),
                    contentColor = MingTheme.colors.textPrimary,
                    color = MingTheme.colors.background) {
                    onPrev.invoke()
                }
                Spacer(modifier = Modifier.width(12.dp))
            }
            // On the last wrong question Next becomes End, which calls onFinish just like the top
            // bar's back arrow.
            if (viewModel.hasWrongNext) {
                MingButton("下一题", Modifier.weight(1f),
                    color = MingTheme.colors.primary) {
                    onNext.invoke()
                }
            } else {
                MingButton("结束", Modifier.weight(1f),
                    color = MingTheme.colors.primary) {
                    onFinish.invoke()
                }
            }

        }

    }
    // Enabled only while inReviewPage is true. This handler is composed after TheTestPage's, so
    // the back dispatcher tries it first and back ends the quiz instead of opening the
    // leave-the-test sheet. During the exit animation the flag is already false, so the handler is
    // off.
    BackHandler(enabled = viewModel.inReviewPage) {
        onFinish.invoke()
    }

}

/**
 * Hosts the title bar, the child-picker or question page, the shared confirmation sheet, the
 * result dialog and the loading dialog.
 */
@Composable
fun TheTestPage(
    type: KnowledgeTestType,
    viewModel: KnowledgeTestViewModel,
    onBackClicked: () -> Unit,
) {
    // Any type other than EyeProtection gets the second title. The same name feeds both the page
    // report and the top bar.
    val pageName = if (type == KnowledgeTestType.EyeProtection) {
        "护眼知识测验"
    } else {
        "测训知识测验"
    }
    UmengPage(pageName + "页")

    // One sheet state serves both prompts; it starts hidden, so nothing shows until showSheet is
    // called.
    val state = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()

    ModalBottomSheetLayout(sheetContent = {
        if (viewModel.isCommitSheet) {
            AskTwoButtonSheet("",
                "确定提交吗",
                "取消",
                "确认",
                onCancelClicked = {
                    scope.launch { state.hide() }
                },
                onOkClicked = {
                    scope.launch { state.hide() }
                    viewModel.commit()
                })
        } else {
            AskTwoButtonSheet("提示",
                "确定要退出吗",
                "取消",
                "确认",
                onCancelClicked = {
                    scope.launch { state.hide() }
                },
                onOkClicked = {
                    scope.launch { state.hide() }
                    onBackClicked.invoke()
                })
        }
    },
        sheetState = state,
        sheetGesturesEnabled = false) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.primary),
            verticalArrangement = Arrangement.Top
        ) {

            PureBackTopBar(title = pageName,
                textColor = MingTheme.colors.onButton,
                backgroundColor = Color.Transparent,
                onBackClicked = {
                    if (viewModel.inSelectChildPage) {
                        onBackClicked.invoke()
                    } else {
                        viewModel.isCommitSheet = false
                        showSheet(scope, state)
                    }
                })
            if (viewModel.inSelectChildPage) {
                SelectChildPage(viewModel.selectChildIndex,
                    viewModel.childMembers,
                    type,
                    { viewModel.selectChild(it) },
                    { viewModel.starTest() })
            } else {
                // Submitting goes through the sheet, so viewModel.commit runs only from its
                // confirm button. Option taps pass only the option number to selectAnswer.
                TestContentPage(
                    viewModel,
                    { viewModel.selectAnswer(it.number) },
                    { viewModel.prev() },
                    { viewModel.next() },
                    {
                        // 提交前先弹出确认框
                        viewModel.isCommitSheet = true
                        showSheet(scope, state)
                    }
                )
            }

        }
    }

    if (viewModel.showResultDialog) {
        // The empty onDismissRequest means back presses and outside taps do not close the result
        // dialog; only its confirm button does.
        Dialog(onDismissRequest = { }) {
            Card(
                modifier = Modifier.padding(20.dp),
                shape = shapes.medium,
                elevation = 8.dp,
            ) {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The result body is drawn by TheTestPageContent, above the full-width confirm
                    // button.
                    TheTestPageContent(viewModel, onBackClicked)
                    MingButton("确认", Modifier.fillMaxWidth()) {
                        // The dialog flag is cleared before the page is left through
                        // onBackClicked.
                        viewModel.closeDialog()
                        onBackClicked.invoke()
                    }
                }
            }
        }
    }
    // The loading dialog is drawn on top whenever the view model's showLoadingDialog is true.
    ShowMingLoadingDialog(viewModel.showLoadingDialog)
    // Active only once the test has started; on the child picker, back goes to whatever handler
    // sits below this page. A first back opens the leave prompt and a second one hides the sheet.
    // A visible submit sheet is also just hidden, because isVisible is true for either prompt.
    BackHandler(enabled = !viewModel.inSelectChildPage) {
        if (!state.isVisible) {
            viewModel.isCommitSheet = false
            showSheet(scope, state)
        } else {
            hideSheet(scope, state)
        }
    }
}
