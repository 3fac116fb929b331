package com.callaria.mingtongxue.ui.pages.child

import android.support.v4.media.session.c_2
import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.ui.views.TaskResultDialog
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.child.AddChildSheet
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel
import com.callaria.mingtongxue.viewmodel.child.ChildType
import g4.a_2
import kotlinx.coroutines.launch
import te.h_2

/**
 * Screen for binding a new child or editing an existing one.
 */
@ExperimentalAnimationApi
@ExperimentalPagerApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun AddStudentPage(
    newAvatar: h_2? = null,
    childMember: ChildMember? = null,
    viewModel: AddStudentViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onFinishClicked: () -> Unit,
    onGoVideoClicked: () -> Unit,
    onChooseAvatarClicked: () -> Unit,
    onAskFinishClicked: () -> Unit
) {
    LaunchedEffect(key1 = Unit) {
        App.activity?.systemUiController?.run {
            (this as a_2).h(true)
        }
    }

    //如果是编辑
    LaunchedEffect(key1 = childMember) {
        childMember?.let {
            viewModel.putChildMember(it)
        }
    }

    //更换头像
    LaunchedEffect(key1 = newAvatar) {
        // A null avatar is skipped; the effect reruns only when a different avatar is passed.
        newAvatar?.let {
            viewModel.onFaceChosen(it)
        }
    }

    UmengPage("绑定孩子页")

    //底部弹窗
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Runs once per entry into composition. The hide and show lambdas capture the remembered scope
    // and sheetState, so the view model can keep calling them across recompositions.
    LaunchedEffect(key1 = Unit) {
        viewModel.putResultCallback(onFinishClicked)
        viewModel.putAskCallback(onAskFinishClicked)
        viewModel.putShowSheetCallback(
            {
                scope.launch {
                    sheetState.hide()
                }
            },
            {
                scope.launch {
                    sheetState.show()
                }
            }
        )
    }

    val scrollState = rememberScrollState(0)
    // Keyed on targetValue, so this fires as soon as a hide starts, not after the animation ends,
    // and also once at first composition because the sheet starts Hidden. Resetting to EmptySheet
    // means the next show never reopens stale content.
    LaunchedEffect(sheetState.targetValue) {
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
            viewModel.setShowWhichSheet(AddChildSheet.EmptySheet)
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val manager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    //页面展示
    ModalBottomSheetLayout(
        sheetContent = { Sheets(viewModel, scope, sheetState, scrollState, manager, focusRequester) },
        sheetState = sheetState,
        sheetGesturesEnabled = false
    ) {
        // imePadding lifts the content above the keyboard, and weight(1f) gives the page content
        // all the height left below the top bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.background)
                .navigationBarsPadding()
                .imePadding()
        ) {
            // Every type other than AddChild gets the edit title.
            SimpleBackTopBar(
                name = if (viewModel.childType != ChildType.AddChild) "编辑" else "绑定孩子",
                backClicked = { onBackClicked() }
            )

            // Hiding the keyboard also hides the sheet, so neither stays over the form.
            PageContent(manager, focusRequester, scope, viewModel,
                modifier = Modifier.weight(1f),
                scrollState,
                onChooseAvatarClicked,
                onKeyboardHide = {
                    keyboardController?.hide()
                    scope.launch {
                        sheetState.hide()
                    }
                })
        }
    }

    // Sheet gestures are disabled, so while the sheet is visible, back and the view model
    // callbacks are the only ways to close it.
    BackHandler(sheetState.isVisible) {
        hideSheet(scope, sheetState)
    }

    //loading
    ShowMingLoadingDialog(viewModel.showLoadingDialog)

    //失败dialog
    if (viewModel.showErrorDialog) {
        Dialog(
            onDismissRequest = {
                viewModel.closeErrorDialog()
            }
        ) {
            Card(
                shape = shapes.large,
                elevation = 8.dp
            ) {
                Column(
                    modifier = Modifier.padding(24.dp)
                ) {
                }
            }
        }
    }

    // Both close paths finish the page; only the right button goes to the video instead.
    BottomSheetView(
        show = viewModel.showVideoTips,
        closeClicked = {
            viewModel.setShowVideoTips(false)
            onFinishClicked.invoke()
        }
    ) {
        AskTwoButtonSheet(
            title = "温馨提示",
            content = "您的孩子已添加成功，为了保证孩子视力测训的准确性，请您的孩子学习完成视力测训教学视频",
            leftText = "取消",
            rightText = "去学习",
            closeClicked = {
                viewModel.setShowVideoTips(false)
                onFinishClicked.invoke()
            },
            sureClicked = {
                viewModel.setShowVideoTips(false)
                onGoVideoClicked.invoke()
            }
        )
    }

    // Dismissing the reward dialog clears the result and then opens the video tips, so the two
    // dialogs never show at once.
    viewModel.taskResult?.run {
        if (isShowResult()) {
            TaskResultDialog(
                name = "恭喜${viewModel.student.name}同学完成照片更新的积分任务，奖励${score}积分，继续加油！",
                dismissClicked = {
                    viewModel.setTaskResult(null)
                    viewModel.setShowVideoTips(true)
                }
            )
        }
    }

    //查看大图
    viewModel.currentImgUrl?.let {
        // The viewer exists only while there is a URL; whether it shows is controlled separately.
        FullScreenImages(
            imageList = c_2.u(it),
            currentUrl = it,
            show = viewModel.isShowImageFullScreen(),
            backCancelDismiss = false
        ) {
            viewModel.setShowImageFullScreen(false)
        }
    }

    // This handler is composed after the sheet's one, so when both are enabled, back closes the
    // full-screen image first.
    BackHandler(viewModel.isShowImageFullScreen()) {
        viewModel.setShowImageFullScreen(false)
    }
}
