/*
 * Builds the Compose screen where a parent files a leave request for one child, with a reason, a
 * leave type, start and end times and up to three proof images, then submits it through
 * ParentAskForLeaveViewModel. The page has a single modal bottom sheet whose body depends on
 * viewModel.showWhichSheet. Each row that opens it first calls selectSheet with the wanted kind
 * and only then shows the sheet. Form values live in viewModel.tempStudentLeaveData, and rows and
 * sheets write to it directly. Images come from the system photo picker or the camera and reach
 * the view model through choosePics. When the view model fires the callback registered here, the
 * caller's refresh flag is set and the page closes.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.LeaveType
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.ui.pages.account.LoginButton
import com.callaria.mingtongxue.ui.pages.child.SelectorView
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.AskChooseSelectSheet
import com.callaria.mingtongxue.ui.views.AvatarViewNoClick
import com.callaria.mingtongxue.ui.views.DateTimeWheelSheet
import com.callaria.mingtongxue.ui.views.EmptySheet
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.MingPermissionDialog
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.NothingBar
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.ui.views.toSmallPicUrl
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.createTempPictureUri
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.mingErrorLog
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.yyyyMMddHHmm
import com.callaria.mingtongxue.viewmodel.AskLeaveSheet
import com.callaria.mingtongxue.viewmodel.ParentAskForLeaveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Root of the leave page. It hosts the bottom sheet, the full-screen image viewer, the loading
 * dialog and the camera permission dialog around the form. needRefreshStudentLeaveList is set to
 * true only from the success callback, so the caller can reload its list after a request goes
 * through.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AskForLeavePage(
    needRefreshStudentLeaveList: MutableState<Boolean>,
    child: Child,
    dateTime: String?,
    viewModel: ParentAskForLeaveViewModel = hiltViewModel(),
    onBackClicked: () -> Unit
) {
    // Keyed on Unit, so it runs once when the page enters composition. When App.activity is null,
    // the safe call skips the assignment.
    LaunchedEffect(key1 = Unit) {
        App.activity?.systemUiController?.isSystemBarsVisible = true
    }
    // Keyed on child, so selectChild runs again only when a different Child is passed in, not on
    // every recomposition. dateTime travels with it on each such call.
    LaunchedEffect(key1 = child) {
        viewModel.selectChild(child, dateTime)
    }
    // 添加发起请假的回调
    LaunchedEffect(key1 = Unit) {
        // Registered once. The lambda captures needRefreshStudentLeaveList and onBackClicked as
        // they were on first composition.
        viewModel.putAskCallback {
            // 刷新学生的请假列表
            needRefreshStudentLeaveList.value = true
            onBackClicked()
        }
    }
    UmengPage("发起请假页")
    val manager = LocalFocusManager.current
    // Starts Hidden. Sheet gestures are turned off below, so the sheet opens only through show()
    // and closes through hideSheet, its own buttons or the back handler.
    val modalSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Keyed on targetValue, so this runs when a hide starts, not when the animation ends. The
    // picture-choice and Nothing kinds become NothingSheet, and every other kind becomes
    // EmptySheet. For example, closing StartTimeSheet selects EmptySheet, while closing
    // AskChooseSheet selects NothingSheet.
    LaunchedEffect(key1 = modalSheetState.targetValue) {
        // Sheet关闭时：选择类Sheet置为NothingSheet，其他置为EmptySheet
        if (modalSheetState.targetValue == ModalBottomSheetValue.Hidden) {
            if (viewModel.showWhichSheet != AskLeaveSheet.AskChooseSheet && viewModel.showWhichSheet != AskLeaveSheet.NothingSheet) {
                viewModel.selectSheet(AskLeaveSheet.EmptySheet)
            } else {
                viewModel.selectSheet(AskLeaveSheet.NothingSheet)
            }
        }
    }
    // sheetContent reads viewModel.showWhichSheet on each recomposition, so the sheet body follows
    // whichever kind was selected last.
    ModalBottomSheetLayout(
        sheetContent = {
            WheelSheets(viewModel, scope, modalSheetState)
        },
        sheetState = modalSheetState,
        sheetGesturesEnabled = false
    ) {
        // onShowSheet only opens the sheet. Every caller must call selectSheet before it, or the
        // sheet shows the previous kind.
        AskLeaveContentPage(manager, viewModel, onBackClicked) {
            scope.launch {
                modalSheetState.show()
            }
        }
    }
    // While the full-screen viewer is open, back closes the viewer instead of leaving the page.
    BackHandler(enabled = viewModel.isShowImageFullScreen, onBack = { viewModel.setShowImageFullScreen(false) })
    // While the sheet is visible, back hides it with animation. The handler at the end of this
    // group is composed later, so it takes precedence when the viewer is open at the same time.
    BackHandler(enabled = modalSheetState.isVisible, onBack = { scope.launch { modalSheetState.hide() } })
    // 图片全屏
    viewModel.currentImgUrl?.let {
        FullScreenImages(
            viewModel.imageUris.map { file -> file.uri },
            (it as OssFile).uri,
            viewModel.isShowImageFullScreen
        ) {
            viewModel.setShowImageFullScreen(false)
        }
    }
    BackHandler(enabled = viewModel.isShowImageFullScreen, onBack = { viewModel.setShowImageFullScreen(false) })
    // The dialog is driven purely by the view model's showLoadingDialog flag.
    ShowMingLoadingDialog(show = viewModel.showLoadingDialog)

    // This tempPhotoUri is separate from the one in WheelSheets. It serves the camera launch that
    // starts after permission is granted through the dialog below.
    val context = LocalContext.current
    /** 拍照所用的配置 */
    var tempPhotoUri by remember { mutableStateOf(Uri.EMPTY) }
    /** 拍照回调监听 */
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) {
            // 处理用户取消拍照或拍照失败的情况
            if (it) {
                // On success the camera has written to tempPhotoUri, which is passed as a
                // one-element list. A false result covers both cancel and failure, and only logs.
                viewModel.choosePics(listOf(tempPhotoUri))
            } else {
                mingErrorLog("Failed to take picture")
            }
        }
    // Shown while showAskDialog is true. The camera option in WheelSheets sets that flag when
    // CAMERA is not yet granted. Dismissing the dialog clears the flag so it is not shown again on
    // the next recomposition.
    MingPermissionDialog(
        context,
        viewModel.showAskDialog,
        content = "拍摄请假证明用于向老师展示相关证明照片，要使用系统相机权限，需要取得您的授权",
        callback = object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // all is false when only part of the request was granted. With the single CAMERA
                // permission requested, that case is reported with the same failure toast.
                if (!all) {
                    // 理论不会出现，因为只申请一个权限
                    // 获取相机权限失败，无法进行拍摄
                    "获取相机权限失败，无法进行拍摄".showToast()
                } else {
                    // Repeats the granted path of WheelSheets: hide the sheet, make a fresh file
                    // uri, then launch this composable's camera launcher.
                    scope.hideSheet(modalSheetState)
                    // The uri must be set before launch, because the result callback above reads
                    // tempPhotoUri to know where the photo was written.
                    tempPhotoUri = context.createTempPictureUri()
                    launcher.launch(tempPhotoUri)
                }
            }

            override fun onDenied(
                permissions: MutableList<String>,
                never: Boolean
            ) {
                // never is true once the user has refused with "don't ask again". In that case the
                // request cannot be shown again, so the app's permission settings page is opened
                // instead.
                if (never) {
                    // 被永久拒绝授权，跳转到权限设置页手动授予权限
                    "被永久拒绝授权，请手动授予相机权限".showToast()
                    XXPermissions.startPermissionActivity(context, permissions)
                } else {
                    "获取相机权限失败，无法进行拍摄".showToast()
                }
            }

        },
        onDismiss = {
            viewModel.showAskDialog = false
        },
        permissions = arrayOf(
            Permission.CAMERA,
        )
    )
}

/**
 * Lays out the top bar, a scrollable form and a submit button. The button is overlaid at the
 * bottom of a Box rather than placed in the scrolling column.
 */
@Composable
private fun AskLeaveContentPage(
    manager: FocusManager,
    viewModel: ParentAskForLeaveViewModel,
    onBackClicked: () -> Unit,
    onShowSheet: () -> Unit
) {
    // imePadding shrinks the page while the keyboard is up. A tap on any empty area clears focus,
    // which closes the keyboard for the reason field.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background)
            .navigationBarsPadding()
            .imePadding()
            .clickNoRipple(time = 0L) {    // 点击页面其他地方，取消TextField聚焦
                manager.clearFocus()
            }
    ) {
        SimpleBackTopBar(title = "发起请假", onBackClicked = onBackClicked)
        Box(modifier = Modifier.fillMaxSize()) {
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 80.dp)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MingTheme.colors.backgroundLight)
                        .padding(horizontal = 12.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MingText(text = "请假人", color = MingTheme.colors.textPrimary, fontSize = 16.sp)
                    Spacer(modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 4.dp))
                    // The avatar url is null when the child has no avatar, because the safe call
                    // skips toSmallPicUrl.
                    AvatarViewNoClick(
                        url = viewModel.currentChild.avatar?.toSmallPicUrl(),
                        size = 24.dp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    MingText(text = viewModel.currentChild.name, color = MingTheme.colors.textPrimary, fontSize = 16.sp)
                }
                Spacer(modifier = Modifier.height(12.dp))
                /** 事由TextField */
                ReasonBox(viewModel, manager)
                Spacer(modifier = Modifier.height(12.dp))
                /** 其他所有输入 */
                InputBox(viewModel, manager, onShowSheet)
                Spacer(modifier = Modifier.height(12.dp))
                /** 图片选择框 */
                ImagesSelectView(
                    "添加证明", viewModel.imageUris,
                    onAddClicked = {
                        viewModel.selectSheet(AskLeaveSheet.AskChooseSheet)
                        manager.clearFocus()
                        onShowSheet()
                    }, onOpenPicClick = {
                        val index = it
                        val file = viewModel.imageUris[index]
                        openBigPic(viewModel, file)
                    }, onDeletePicClick = {
                        val index = it
                        viewModel.deletePic(index)
                    })
            }
            /** 提交按钮 */
            LoginButton(
                text = "提交",
                modifier = Modifier
                    .padding(12.dp)
                    .align(Alignment.BottomCenter),
                clickable = viewModel.clickable,
                onClicked = { commitLeaveData(viewModel, onBackClicked) })
        }
    }
}

/**
 * 其余无需动画处理的输入数据
 */
@Composable
private fun InputBox(
    viewModel: ParentAskForLeaveViewModel,
    manager: FocusManager,
    onShowSheet: () -> Unit
) {
    // Holds the type, start time, end time and duration rows, separated by one-dp dividers.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp),
    ) {
        //----- 请假类型 -----
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 12.dp)) {
            MingText(text = "类型", color = MingTheme.colors.textPrimary, fontSize = 16.sp)
            // The star turns to the error colour while type.content is blank, meaning no leave
            // type has been chosen yet.
            MingText(
                text = "*", color =
                if (viewModel.tempStudentLeaveData.type.content.isBlank()) MingTheme.colors.error
                else MingTheme.colors.primary,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.weight(1f))
            // Each radio writes the type straight into tempStudentLeaveData. Selection is derived
            // by equality, so neither shows as selected until the type equals Shijia or Bingjia.
            RightTextRadio(
                "事假",
                viewModel.tempStudentLeaveData.type == LeaveType.Shijia,
                textSize = 16.sp
            ) {
                viewModel.tempStudentLeaveData.type = LeaveType.Shijia
            }
            Spacer(modifier = Modifier.width(24.dp))
            RightTextRadio(
                "病假",
                viewModel.tempStudentLeaveData.type == LeaveType.Bingjia,
                textSize = 16.sp
            ) {
                viewModel.tempStudentLeaveData.type = LeaveType.Bingjia
            }
        }
        Divider(thickness = 1.dp, color = MingTheme.colors.divider)
        //----- 开始时间 -----
        SelectorView(
            title = "开始时间",
            content = viewModel.tempStudentLeaveData.startTime.yyyyMMddHHmm(),
            starVisible = true,
            onClick = {
                viewModel.selectSheet(AskLeaveSheet.StartTimeSheet)
                manager.clearFocus()
                onShowSheet()
            }
        )
        Divider(thickness = 1.dp, color = MingTheme.colors.divider)
        //----- 结束时间 -----
        SelectorView(
            title = "结束时间",
            content = viewModel.tempStudentLeaveData.endTime.yyyyMMddHHmm(),
            starVisible = true,
            onClick = {
                if (viewModel.tempStudentLeaveData.startTime.isNotBlank()) {
                    viewModel.selectSheet(AskLeaveSheet.EndTimeSheet)
                    manager.clearFocus()
                    onShowSheet()
                }
            }
        )
        Divider(thickness = 1.dp, color = MingTheme.colors.divider)
        //----- 时长 -----
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(vertical = 12.dp)
        ) {
            MingText(text = "时长", color = MingTheme.colors.textTertiary, fontSize = 16.sp)
            Spacer(modifier = Modifier.weight(1f))
            // Duration is read-only here. While it is blank, a grey hint asks the user to choose
            // times first.
            val dur = viewModel.tempStudentLeaveData.duration
            MingText(
                text = if (dur.isBlank()) "选择时间后自动统计" else dur,
                color = if (dur.isBlank()) MingTheme.colors.textTertiary else MingTheme.colors.primary,
                fontSize = 16.sp
            )
        }
    }
}

@Composable
private fun ReasonBox(viewModel: ParentAskForLeaveViewModel, manager: FocusManager) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            MingText(text = "事由", color = MingTheme.colors.textPrimary, fontSize = 16.sp)
            MingText(
                text = "*", color =
                if (viewModel.tempStudentLeaveData.reason.isBlank()) MingTheme.colors.error
                else MingTheme.colors.primary,
                fontSize = 16.sp
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Each edit drops one trailing newline, then passes the text through limitString with 144.
        // For example, typing "abc" and pressing enter gives "abc", while a newline in the middle
        // is kept. TextFieldValue clamps the carried-over selection to the new text length. The
        // reason is copied into tempStudentLeaveData so the star and placeholder follow it.
        MingTextField(
            value = viewModel.reasonField,
            onValueChange = {
                val temp = it.text
                val tempNoEnter = temp.removeSuffix("\n")
                val newText = tempNoEnter.limitString(144)
                viewModel.reasonField = it.copy(text = newText, selection = it.selection)
                viewModel.tempStudentLeaveData.reason = viewModel.reasonField.text
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            textStyle = TextStyle(
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    manager.clearFocus()
                }
            )
        ) { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(minHeight = 92.dp)
                    .border(
                        width = 1.dp,
                        color = MingTheme.colors.dividerDark,
                        shape = shapes.medium
                    )
                    .padding(12.dp)
            ) {
                // The placeholder is drawn underneath innerTextField in the same Box. It shows for
                // whitespace-only text too, because the check uses isBlank.
                if (viewModel.tempStudentLeaveData.reason.isBlank()) {
                    MingText(text = "请输入内容", color = MingTheme.colors.textTertiary, fontSize = 16.sp)
                }
                innerTextField()
            }
        }
    }
}

/**
 * 单选按钮，文字在按钮右侧
 */
@Composable
fun RightTextRadio(
    text: String,
    selected: Boolean,
    showWarning: Boolean = false,
    textSize: TextUnit = 16.sp,
    onSelected: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.clickNoRipple(time = 500L) {
            onSelected()
        }
    ) {
        RadioButton(
            selected = selected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = MingTheme.colors.primary,
                unselectedColor = MingTheme.colors.textTertiary
            )
        )
        Spacer(modifier = Modifier.width(4.dp))
        MingText(
            text = text,
            color = if (selected) MingTheme.colors.textPrimary else MingTheme.colors.textTertiary,
            fontSize = textSize
        )
    }
}

/**
 * 请假页的各类底部Sheet
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun WheelSheets(
    viewModel: ParentAskForLeaveViewModel,
    scope: CoroutineScope,
    modalSheetState: ModalBottomSheetState
) {
    val context = LocalContext.current
    // This tempPhotoUri is separate from the one in AskForLeavePage. It serves only launcher2,
    // which is used when the permission is already granted.
    var tempPhotoUri by remember { mutableStateOf(Uri.EMPTY) }

    // PickMultipleVisualMedia returns a list of uris, which is empty when the user cancels. The
    // list is passed unchanged to choosePics.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.PickMultipleVisualMedia()) {
            viewModel.choosePics(it)
        }
    val launcher2 =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) {
            // 处理用户取消拍照或拍照失败的情况
            if (it) {
                viewModel.choosePics(listOf(tempPhotoUri))
            } else {
                mingErrorLog("Failed to take picture")
            }
        }

    // Any kind not matched below renders nothing, leaving the sheet empty.
    when (val currentInfo = viewModel.showWhichSheet) {
        // 空的Sheet
        AskLeaveSheet.EmptySheet -> {
            EmptySheet(currentInfo.title,
                onOkClicked = {
                    scope.hideSheet(modalSheetState)
                },
                onCancelClicked = {
                    scope.hideSheet(modalSheetState)
                }
            )
        }
        AskLeaveSheet.NothingSheet -> {
            NothingBar()
        }
        AskLeaveSheet.AskChooseSheet -> {
            AskChooseSelectSheet(
                onTakePictureClicked = {
                    if (XXPermissions.isGranted(context, Permission.CAMERA)) {
                        // The permission is already granted, so the sheet hides and a fresh file
                        // uri is created before the camera is launched with it.
                        scope.hideSheet(modalSheetState) // 先隐藏sheet
                        tempPhotoUri = context.createTempPictureUri() // 更新uri
                        launcher2.launch(tempPhotoUri)  // 调用系统的相机，进行拍照
                    } else {
                        // Without the permission, only the dialog flag is raised.
                        // AskForLeavePage's dialog then requests CAMERA and repeats the hide, uri
                        // and launch steps itself.
                        viewModel.showAskDialog = true
                    }
                },
                onChoosePictureClicked = {
                    scope.hideSheet(modalSheetState)
                    launcher.launch(PickVisualMediaRequest())
                }, onCancelClicked = {
                    scope.hideSheet(modalSheetState)
                }
            )
        }
        // The picker starts at selectedStartTime. OK stores the value, hides the sheet and also
        // schedules selectSheet(NothingSheet) on scope. The hide-time effect in AskForLeavePage
        // sets the kind as well, so whichever runs last decides it.
        AskLeaveSheet.StartTimeSheet -> {
            DateTimeWheelSheet(
                title = currentInfo.title,
                startDateTime = viewModel.tempStudentLeaveData.selectedStartTime,
                onCancelClicked = {
                    scope.hideSheet(modalSheetState)
                },
                onOkClicked = {
                    viewModel.tempStudentLeaveData.putSelectStartTime(it)
                    scope.hideSheet(modalSheetState)
                    scope.launch {
                        viewModel.selectSheet(
                            AskLeaveSheet.NothingSheet
                        )
                    }
                })
        }
        // The earliest selectable end is one minute after the start. For example, a start of 08:00
        // allows an end of 08:01 at the earliest. The picker opens at selectedEndTime.
        AskLeaveSheet.EndTimeSheet -> {
            DateTimeWheelSheet(
                title = currentInfo.title,
                startDateTime = viewModel.tempStudentLeaveData.selectedEndTime,
                minDateTime = viewModel.tempStudentLeaveData.selectedStartTime.plusMinutes(1),
                onCancelClicked = {
                    scope.hideSheet(modalSheetState)
                },
                onOkClicked = {
                    viewModel.tempStudentLeaveData.putSelectEndTime(it)
                    scope.hideSheet(modalSheetState)
                })
        }
        else -> {}
    }
}

/**
 * Shows a header with an add icon and one row of up to three thumbnails. The icon is clickable
 * only while fewer than three images are selected. At three, a transparent copy keeps the header's
 * size without taking taps.
 */
@Composable
fun ImagesSelectView(
    title: String,
    images: List<OssFile>,
    onAddClicked: () -> Unit,
    onOpenPicClick: (index: Int) -> Unit,
    onDeletePicClick: (index: Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(MingTheme.colors.backgroundLight)
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            MingText(text = title, color = MingTheme.colors.textPrimary, fontSize = 16.sp)
            Spacer(modifier = Modifier.weight(1f))
            if (images.size < 3) {
                // 选择按钮
                Icon(
                    painter = painterResource(id = R.drawable.ic_add_image),
                    contentDescription = title,
                    modifier = Modifier
                        .clickNoRipple(time = 500L) { onAddClicked() },
                    tint = Color.Unspecified
                )
            } else {
                // 选择按钮
                Icon(
                    painter = painterResource(id = R.drawable.ic_add_image),
                    contentDescription = title,
                    tint = Color.Transparent
                )
            }
        }
        // 显示已选图片，一行最多3张
        if (images.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                // Always three equal-weight slots with 4.dp gaps after slots 0 and 1. Missing
                // images become weighted spacers, so for example two images leave the third slot
                // blank at the same width. Items past index 2 are never drawn.
                repeat(3) {
                    if (it < images.size) {
                        val file = images[it]
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(4 / 3f)
                        ) {
                            // Local images are shown from their uri. A file whose uri is Uri.EMPTY
                            // is loaded from its url instead.
                            AsyncImage(
                                model = if (file.uri == Uri.EMPTY) file.url else file.uri,
                                contentDescription = "图片",
                                modifier = Modifier
                                    .clip(shapes.small)
                                    .clickNoRipple(time = 500L) { onOpenPicClick(it) },
                                contentScale = ContentScale.Crop,
                            )
                            Icon(
                                painter = painterResource(id = R.drawable.ic_circle_close),
                                contentDescription = "删除",
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .clickNoRipple(time = 500L) {
                                        onDeletePicClick(it)
                                    },
                                tint = Color.Unspecified
                            )
                        }
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    if (it < 2) {
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                }
            }
        }
    }
}

/**
 * Only calls askForLeave. Closing the page and setting the refresh flag happen through the
 * callback registered in AskForLeavePage.
 */
private fun commitLeaveData(viewModel: ParentAskForLeaveViewModel, onBackClicked: () -> Unit) {
    viewModel.askForLeave()
}
