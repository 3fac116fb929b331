/*
 * Builds the Compose screen for binding a new child or editing an existing one, driven by
 * AddStudentViewModel: the page reads the model's fields and flags and sends each edit, selection
 * and submit back to it. One modal bottom sheet serves every picker. Callers set
 * viewModel.showWhichSheet first and then show the sheet, and Sheets picks the body from that
 * value, which resets to EmptySheet whenever the sheet starts hiding. Some confirmations continue
 * into the next step: a non-blank school launches gradeClickAction, a non-blank grade launches
 * classClickAction, and a glasses answer launches okGlassClickAction. Loading, error,
 * student-selection, reward, video-tips and full-screen photo overlays sit above the page, and
 * each opens or closes by flipping view-model state.
 */
package com.callaria.mingtongxue.ui.pages.child

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.model.data.homeSchool.WillBindStudent
import com.callaria.mingtongxue.ui.pages.account.LoginButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.DateWheelSheet
import com.callaria.mingtongxue.ui.views.EmptySheet
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.SchoolGradeClassWheelSheet
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.ui.views.TaskResultDialog
import com.callaria.mingtongxue.ui.views.TextWheelSheet
import com.callaria.mingtongxue.ui.views.rounded
import com.callaria.mingtongxue.utils.Constant
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.beautyPhone
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.imageUriCrop
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.mosaicPhone
import com.callaria.mingtongxue.utils.phoneFilter
import com.callaria.mingtongxue.viewmodel.child.AddChildSheet
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel
import com.callaria.mingtongxue.viewmodel.child.ChildType
import com.google.accompanist.pager.ExperimentalPagerApi
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Screen for binding a new child or editing an existing one.
 */
@ExperimentalAnimationApi
@ExperimentalPagerApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun AddStudentPage(
    childFace: Pair<*, *>? = null,
    editMemberInfo: ChildMember? = null,
    viewModel: AddStudentViewModel = hiltViewModel(),
    onPopBack: () -> Unit,
    onSaveAndBack: () -> Unit,
    onSaveAndPlay: () -> Unit,
    openAvatarChoose: () -> Unit,
    savedClearAndPopBack: () -> Unit
) {
    // The Unit key makes this run once per entry into composition, asking the activity's system UI
    // controller for dark status-bar content. If App.activity is null, nothing happens.
    LaunchedEffect(key1 = Unit) {
        App.activity?.systemUiController?.run {
            statusBarDarkContentEnabled = true
        }
    }

    //如果是编辑
    LaunchedEffect(key1 = editMemberInfo) {
        // Keyed on editMemberInfo, so it runs again whenever a different member object arrives. A
        // null value, the adding case, leaves the view model untouched.
        editMemberInfo?.let {
            viewModel.putChildMember(it)
        }
    }

    //更换头像
    LaunchedEffect(key1 = childFace) {
        // The pair's element types are not checked here. Callers must pass a Uri first and a
        // Boolean second, because the unchecked cast only fails where those parts are later used.
        // A null childFace, the default, skips the call.
        childFace?.let {
            @Suppress("UNCHECKED_CAST")
            viewModel.onFaceChosen(it as Pair<Uri, Boolean>)
        }
    }

    UmengPage("绑定孩子页")

    //底部弹窗
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // This scope is tied to the page's composition, so sheet animations launched from it end when
    // the page leaves. It is shared with the callbacks, PageContent and Sheets so that every show
    // and hide acts on the same sheetState.
    val scope = rememberCoroutineScope()
    LaunchedEffect(key1 = Unit) {
        // These callbacks are registered with the view model only once. Because the key is Unit,
        // the lambdas captured on the first composition stay registered even if the caller later
        // passes different ones. The show and hide pair lets the view model open or close the
        // sheet without holding the sheet state itself.
        viewModel.putResultCallback(onSaveAndBack)
        viewModel.putAskCallback(savedClearAndPopBack)
        viewModel.putShowSheetCallback(
            {
                scope.launch {
                    sheetState.show()
                }
            },
            {
                scope.launch {
                    sheetState.hide()
                }
            }
        )
    }

    // The scroll starts at the top. The same state drives PageContent's vertical scroll and is
    // also handed to Sheets, which passes it on to focusInputAfterHide after a member title is
    // picked.
    val scrollState = rememberScrollState(0)
    // Keyed on the target value, this fires as soon as a hide begins rather than when the
    // animation ends. Resetting to EmptySheet means a later show with no fresh showWhichSheet
    // choice displays the empty sheet instead of the last picker.
    LaunchedEffect(sheetState.targetValue) {
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
            viewModel.showWhichSheet = AddChildSheet.EmptySheet
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val manager = LocalFocusManager.current
    // One requester is shared by Sheets and the member rows in MemberView, so the member-title
    // picker and the phone fields refer to the same focus target.
    val focusRequester = remember { FocusRequester() }

    //页面展示
    ModalBottomSheetLayout(
        sheetContent = { Sheets(viewModel, scope, sheetState, scrollState, manager, focusRequester) },
        sheetState = sheetState,
        sheetGesturesEnabled = false
    ) {
        // The page column pads for the navigation bar and the on-screen keyboard. Because
        // PageContent takes the remaining weight, it shrinks when the keyboard opens instead of
        // lying under it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.background)
                .navigationBarsPadding()
                .imePadding()
        ) {
            // The title reads as editing for every child type except AddChild, so both edit modes
            // share it.
            SimpleBackTopBar(
                title = if (viewModel.childType != ChildType.AddChild) "编辑" else "绑定孩子",
                onBackClicked = { onPopBack() }
            )

            // The keyboard is hidden before the sheet opens, so neither covers the other.
            PageContent(manager, focusRequester, scope, viewModel,
                modifier = Modifier.weight(1f),
                scrollState,
                openAvatarChoose,
                onShowSheetClicked = {
                    keyboardController?.hide()
                    scope.launch {
                        sheetState.show()
                    }
                })
        }
    }

    // Drag gestures are turned off on the sheet layout. While the sheet is visible, a back press
    // closes it through hideSheet instead of leaving the page.
    BackHandler(sheetState.isVisible) {
        hideSheet(scope, sheetState)
    }

    //loading
    ShowMingLoadingDialog(viewModel.showLoadingDialog)

    //失败dialog
    if (viewModel.showErrorDialog) {
        // Dismissing by back press or by tapping outside only asks the view model to close the
        // error dialog. The dialog's presence follows showErrorDialog, so it stays until that flag
        // changes.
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
                    // AddStudentErrorDialogContent returns a composable lambda, which the trailing
                    // parentheses invoke right away inside this padded column.
                    AddStudentErrorDialogContent(viewModel)()
                }
            }
        }
    }

    // Every way out of this sheet clears showVideoTips first. Only the ok button leads to
    // onSaveAndPlay; a dismiss and the cancel button both lead to onSaveAndBack.
    BottomSheetView(
        visible = viewModel.showVideoTips,
        onDismiss = {
            viewModel.showVideoTips = false
            onSaveAndBack.invoke()
        }
    ) {
        AskTwoButtonSheet(
            title = "温馨提示",
            content = "您的孩子已添加成功，为了保证孩子视力测训的准确性，请您的孩子学习完成视力测训教学视频",
            cancelText = "取消",
            okText = "去学习",
            onCancelClicked = {
                viewModel.showVideoTips = false
                onSaveAndBack.invoke()
            },
            onOkClicked = {
                viewModel.showVideoTips = false
                onSaveAndPlay.invoke()
            }
        )
    }

    // Appears only when taskResult is set and its isShowResult() returns true. The text inserts
    // the student's name and the awarded score. Closing clears taskResult and raises
    // showVideoTips, so the sequence runs: reward dialog, then the video-tips sheet above, then
    // onSaveAndBack or onSaveAndPlay.
    viewModel.taskResult?.run {
        if (isShowResult()) {
            TaskResultDialog(
                content = "恭喜${viewModel.student.name}同学完成照片更新的积分任务，奖励${score}积分，继续加油！",
                onClose = {
                    viewModel.taskResult = null
                    viewModel.showVideoTips = true
                }
            )
        }
    }

    //查看大图
    viewModel.currentImgUrl?.let {
        // Composed only while currentImgUrl is non-null, showing that one URL as a single-item
        // gallery. Its visibility follows isShowImageFullScreen. Closing clears only that flag and
        // leaves currentImgUrl in place.
        FullScreenImages(
            images = listOf(it),
            currentUrl = it,
            show = viewModel.isShowImageFullScreen,
            backCancelDismiss = false
        ) {
            viewModel.setShowImageFullScreen(false)
        }
    }

    // Enabled only while the full-screen image is showing. A back press then closes the image
    // instead of leaving the page.
    BackHandler(viewModel.isShowImageFullScreen) {
        viewModel.setShowImageFullScreen(false)
    }
}

/**
 * Avatar row: a tap anywhere in it opens the system content picker for images. A chosen Uri goes
 * through imageUriCrop before reaching onPicChoose, and a cancelled pick (a null Uri) calls
 * nothing. The avatar image is drawn over the default icon only when avatar is a String, so any
 * other type, null included, shows just the icon.
 */
@Composable
fun AvatarChooseView(avatar:Any?,onPicChoose:(Uri)->Unit){
    // 图库 Launcher 返回的本地 Uri
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { selectedUri: Uri? ->
        if (selectedUri!=null){
            //拿到uri 直接裁剪
            onPicChoose(imageUriCrop(selectedUri))
        }
    }
     // clickNoRipple is applied before padding, so the 16 dp vertical padding is part of the tap
     // area.
     Row(
        modifier = Modifier
            .clickNoRipple {
                // 从图库挑选：弹出系统选择器，选完后进入上方 Launcher 回调
                galleryLauncher.launch("image/*")
            }
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        MingText("头像", color = MingTheme.colors.textPrimary, fontSize = 16.sp)
        Spacer(modifier = Modifier.weight(1F))
        Box (contentAlignment = Alignment.Center){
            Icon(painter = painterResource(R.drawable.ic_choose_avatar), contentDescription = "头像", tint = Color.Unspecified)
            if (avatar is String){
                AsyncImage(
                    model = avatar,
                    contentDescription = "头像",
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The arrow dims to the tertiary colour only for a non-blank String avatar. An empty
        // String still gets an AsyncImage drawn, but keeps the primary-text arrow.
        Icon(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = "箭头", tint = if (avatar is String && avatar.isNotBlank()) MingTheme.colors.textTertiary else MingTheme.colors.textPrimary)
    }
}

//管理员信息 
@Composable
private fun BinderView(
    viewModel: AddStudentViewModel,
    focusManager: FocusManager,
    onShowSheetClicked:()->Unit
) {
    // Administrator block: the lord's title appears as a picker row, and the lord's phone is
    // formatted by beautyPhone and shown with editing off. Its onValueChange is empty, so typing
    // cannot change it.
    val softKeyboard = LocalSoftwareKeyboardController.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        MingText(
            "管理员信息",
            color = MingTheme.colors.textTertiary,
            fontSize = 14.sp
        )

        Spacer(modifier = Modifier.height(8.dp))
        Column (modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            SelectorView(
                "孩子对您的称呼",
                "请选择",
                viewModel.lord.title,
                true
            ) {
                // The sheet type is set before the sheet is asked to show, so Sheets already
                // renders the title picker when it opens. The keyboard is hidden after that
                // request.
                viewModel.showWhichSheet = AddChildSheet.TitleSheet
                onShowSheetClicked.invoke()
                softKeyboard?.hide()
            }
            Divider(color = MingTheme.colors.divider, thickness = 1.dp)
            // 手机号只读展示，输入变化不处理
            TextInputView(tips = "手机号", hint = "请输入手机号", value = TextFieldValue(viewModel.lord.phone.beautyPhone()), hasEdit = false, isNumber = true, onValueChange = {}, hideSoft = {
                softKeyboard?.hide()
            })

        }
    }
}

// One member's editor: a count header with a delete control,
// a title chooser and a phone input field.
@Composable
fun MemberEditView(
    existsMembers: List<Member>,
    member: Member,
    focusManager: FocusManager,
    requester: FocusRequester,
    onChooseClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
) {
    // Colours carry state here. The delete icon is primary once member.editFinished is true and
    // the error colour otherwise. The title text and its arrow use the lightest primary while the
    // title is blank and full primary once it is set.
    val keyboard = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .background(color = MingTheme.colors.background)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(vertical =12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MingText(
                text = "成员${existsMembers.size}",
                modifier = Modifier.weight(1F),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = "删除",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickNoRipple(time = 500L) { onDeleteClicked() },
                tint = if (member.editFinished) MingTheme.colors.primary else MingTheme.colors.error,
            )
        }
        Divider(
            color = MingTheme.colors.divider,
            thickness = 1.dp,
            startIndent = 0.dp,
        )
        // The whole row takes taps, but onChooseClicked runs only for members that are not
        // readOnly. For read-only members a tap does nothing.
        Row(
            modifier = Modifier
                .clickNoRipple(time = 500L) { if (!member.readOnly) onChooseClicked() }
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MingText(
                text = if (member.title.isBlank()) "请选择孩子对该成员的称呼" else member.title,
                modifier = Modifier.weight(1F),
                color = if (member.title.isBlank()) MingTheme.colors.primaryLightest else MingTheme.colors.primary,
                fontSize = 16.sp,
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "选择",
                modifier = Modifier.padding(start = 12.dp),
                tint = if (member.title.isBlank()) MingTheme.colors.primaryLightest else MingTheme.colors.primary,
            )
        }
        Divider(
            color = MingTheme.colors.divider,
            thickness = 1.dp,
            startIndent = 0.dp,
        )
        // Focus can be moved to this field through the shared requester. Each typed value passes
        // through phoneFilter and is written straight onto member.phone. The writer lambda is
        // remembered per member, so a new Member instance gets a new writer instead of one bound
        // to the old object.
        MingTextField(
            modifier = Modifier.focusRequester(requester),
            value = member.phone,
            readOnly = member.readOnly,
            enabled = !member.readOnly,
            textStyle = TextStyle(
                fontSize = 16.sp,
                color = MingTheme.colors.textPrimary,
            ),
            maxLines = 1,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = remember<KeyboardActionScope.() -> Unit>(keyboard) {
                    { keyboard?.hide() }
                }
            ),
            onValueChange = remember(member) {
                { value: String ->
                    member.phone = value.phoneFilter()
                }
            },
        ) {
            // The decoration puts the hint and the inner field, it(), in one Box, so the hint sits
            // under the typed text. The hint is drawn only while member.phone is blank.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(modifier = Modifier.padding(vertical = 12.dp), contentAlignment = Alignment.TopStart) {
                    if (member.phone.isBlank()) {
                        Text(
                            text = "请输入成员手机号",
                            color = MingTheme.colors.textTertiary,
                            fontSize = 16.sp,
                        )
                    }
                    it()
                }
            }
        }
    }
}

/**
 * 绑定/编辑孩子的 view（孩子的 信息+班级 的 view）
 * @param model AddStudentViewModel
 * @param modifier 修饰符
 * @param onShowSheetClicked 展开添加成员的bottomsheet 点击时的回调
 */
@Composable
private fun PageContent(
    manager: FocusManager,
    requester: FocusRequester,
    scope: CoroutineScope,
    model: AddStudentViewModel,
    modifier: Modifier = Modifier,
    state: ScrollState,
    onChooseFaceClicked: () -> Unit,
    onShowSheetClicked: () -> Unit
) {
    // The whole form lives in one scrolling column, and tapping an empty area of it hides the
    // keyboard. Sections run in this order: child info, school info, the administrator and
    // shared-member blocks (for AddChild only), then the submit button.
    val keyBoard = LocalSoftwareKeyboardController.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp)
            .verticalScroll(state)
            .clickNoRipple {
                keyBoard?.hide()
            },
        horizontalAlignment = CenterHorizontally,
    ) {
        Spacer(Modifier.height(12.dp))
        // 孩子信息view
        ChildInfoView(
            model,
            model.showBirthdayWarning,
            manager,
            onShowSheetClicked
        )
        Spacer(Modifier.height(12.dp))
        // 学生信息view
        if (model.childType == ChildType.EditStudent) {
            StudentInfoView(
                model, true, true, onShowSheetClicked, manager, onChooseFaceClicked
            )
        } else {
            StudentInfoView(
                model,
                model.needShowFace,
                false,
                onShowSheetClicked,
                manager,
                onChooseFaceClicked
            )
        }

        if (model.childType == ChildType.AddChild) {
            Spacer(modifier = Modifier.height(12.dp))
            BinderView(model, manager, onShowSheetClicked)
            Spacer(modifier = Modifier.height(12.dp))
            // The member list's callback runs onShowSheetClicked inside a launched coroutine
            // rather than calling it directly.
            MemberView(model, manager, requester) {
                scope.launch {
                    onShowSheetClicked()
                }
            }
        }
        // The button takes its enabled state from bindOrEditAble. A tap hides the keyboard before
        // calling bindOrEditStudent.
        LoginButton(
            text = if (model.childType == ChildType.AddChild) "确定" else "提交",
            modifier = Modifier
                .align(CenterHorizontally)
                .padding(vertical = 12.dp),
            clickable = model.bindOrEditAble,
            onClicked = {
                keyBoard?.hide()
                model.bindOrEditStudent()
            }
        )
        // The student chooser has an empty dismiss handler, so back presses and outside taps leave
        // it open. It goes away only when showDialog turns false. It lists allStudentsFiltered,
        // the list the birthday picker checks.
        if (model.showDialog) Dialog(onDismissRequest = {}) {
            Card(
                shape = shapes.large,
                elevation = 8.dp
            ) {
                StudentSelectionContent(model.allStudentsFiltered, model)
            }
        }
    }
}

// 班级成员列表
@Composable
private fun MemberView(
    model: AddStudentViewModel,
    manager: FocusManager,
    requester: FocusRequester,
    onShowSheetClicked: () -> Unit
) {
    // Shared members are shown as a lazy list of member rows followed by one fixed trailing item
    // from MemberViewItem.
    val keyBoard = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MingText(
            "添加共享成员",
            color = MingTheme.colors.textTertiary,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // PageContent already scrolls vertically, and Compose rejects a LazyColumn measured with
        // unbounded height inside such a parent. The 5000 dp maximum gives the list a finite
        // bound; rows past that height scroll inside the list.
        LazyColumn(
            modifier = Modifier
                .sizeIn(maxHeight = 5000.dp)
                .fillMaxWidth()
                .background(MingTheme.colors.backgroundLight)
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            // Rows are keyed by MemberLazyKey, so item state follows keys rather than positions
            // when members are removed. MemberItemContent returns a lambda that is invoked with
            // this LazyItemScope and the row index.
            itemsIndexed(model.members, key = MemberLazyKey) { index, _ ->
                MemberItemContent(model.members, model, manager, requester, onShowSheetClicked, keyBoard)(this, index)
            }
            item {
                // A single extra item after the member rows, built the same way and invoked with
                // this item scope.
                MemberViewItem(model, onShowSheetClicked)(this)
            }
        }
    }
}

/**
 * Reusable RowScope content for an acknowledge button: a single normal-weight label in the primary
 * colour at 16 sp.
 */
internal val knowButtonContent: @Composable RowScope.() -> Unit = {
    MingText(
        text = "我知道了",
        textSize = 16.sp,
        color = MingTheme.colors.primary,
        fontWeight = FontWeight.Normal
    )
}

// Child info section: avatar, name, glasses and birthday fields, plus the birthday warning.
@Composable
private fun ChildInfoView(
    model: AddStudentViewModel,
    showBirthdayWarning: Pair<Boolean, String>,
    focusManager: FocusManager,
    onShowSheetClicked: () -> Unit,
) {
    // The outer column is painted in the warning colour and the inner one in the light background,
    // edge to edge. As a result the warning colour shows only behind the warning message below.
    // That message, the birthday row and its divider all appear together only while
    // showBirthdayWarning.first is true.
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
                // The name field is enabled only for EditStudent. Each edit is capped by
                // limitString at maxLength 15 while keeping the incoming selection, then stored in
                // nameField and reported to onNameChanged. The keyboard's next action only hides
                // the keyboard.
                TextInputView(
                    label = "姓名",
                    hint = "请输入孩子姓名",
                    value = model.nameField,
                    showPrefix = true,
                    enabled = model.childType == ChildType.EditStudent,
                    onValueChange = {
                        val text = limitString(it.text, maxLength = 15)
                        model.nameField = it.copy(text = text, selection = it.selection)
                        model.onNameChanged(model.nameField.text)
                    },
                    onNext = remember(localFocusManager) {
                        {
                            localFocusManager?.hide()
                        }
                    },
                )
                Divider(
                    color = MingTheme.colors.divider,
                    thickness = 1.dp,
                )
                // A tap always hides the keyboard first. The glasses picker opens only once
                // hasStudentName is true, and onGlassClicked is called before the sheet is shown,
                // the same set-then-show order the other pickers follow.
                SelectorView(
                    label = AddChildSheet.GlassSheet.title,
                    hint = "请选择",
                    value = model.withGlass,
                    showPrefix = true,
                    enabled = false,
                    onValueClicked = {
                        localFocusManager?.hide()
                        if (model.hasStudentName) {
                            model.onGlassClicked()
                            onShowSheetClicked()
                        }
                    },
                )
                Divider(
                    color = MingTheme.colors.divider,
                    thickness = 1.dp,
                )
                // Same rule as the glasses row: no sheet opens until a student name exists, and
                // onOKGlassClicked runs before the sheet is requested.
                SelectorView(
                    label = AddChildSheet.OKGlassSheet.title,
                    hint = "请选择",
                    value = model.withOKGlass,
                    showPrefix = true,
                    enabled = false,
                    onValueClicked = {
                        localFocusManager?.hide()
                        if (model.hasStudentName) {
                            model.onOKGlassClicked()
                            onShowSheetClicked()
                        }
                    },
                )
                //生日
                AnimatedVisibility(visible = showBirthdayWarning.first) {
                    // The divider and birthday row share the warning's visibility flag, so the
                    // birthday picker can be reached only while the warning is shown.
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
                                // The birthday sheet is named before the sheet is requested, and
                                // the keyboard is hidden after the name check.
                                model.showWhichSheet = AddChildSheet.BirthdaySheet
                                onShowSheetClicked()
                            }
                            localFocusManager?.hide()
                        }
                    )
                }
            }
            //显示出生时间警告语
            AnimatedVisibility(visible = showBirthdayWarning.first) {
                // The message text comes from showBirthdayWarning.second, drawn in the onButton
                // colour over the outer column's warning background.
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
    // Chooses the sheet body from showWhichSheet each time this recomposes. Cancel handlers only
    // hide the sheet. Most confirm handlers hide it first and then store the result. The
    // member-title and ask-lord sheets differ, as noted on them.
    val keyboard = LocalSoftwareKeyboardController.current
    when(model.showWhichSheet) {
        AddChildSheet.EmptySheet -> EmptySheet(model.showWhichSheet.title,
            onCancelClicked = {
                hideSheet(scope, sheetState)
            }, onOkClicked = {
                hideSheet(scope, sheetState)
            })
        // The wheel starts at today's date. Once a date is stored as text, the number of matching
        // students decides what follows. With 3 matches, showDialogAfterDelay is launched. With
        // exactly 1, that student is selected by its studentId. With 0, nothing more happens.
        AddChildSheet.BirthdaySheet -> DateWheelSheet(title = model.showWhichSheet.title, startDate = LocalDate.now().toString(),
            onCancelClicked = { hideSheet(scope, sheetState) }, onOkClicked = {
                model.student.birthday = it.toString()
                hideSheet(scope, sheetState)
                if(model.allStudentsFiltered.size > 1) {
                    scope.launch {
                        showDialogAfterDelay(model)
                    }
                }else if(model.allStudentsFiltered.size == 1) {
                    model.selectOneStudent(model.allStudentsFiltered[0].studentId)
                }
            })
        // School, grade and class wheels always start at index 0. A confirmed school is always
        // stored, but only one with a non-blank name goes on to gradeClickAction.
        AddChildSheet.SchoolSheet -> SchoolGradeClassWheelSheet(
                title = model.showWhichSheet.title,
                texts = model.schools,
                startIndex = 0,
                onCancelClicked = {
                    hideSheet(scope, sheetState)
                },
            onOkClicked = {
                hideSheet(scope, sheetState)
                model.onSchoolSelect(it)
                if(it.name.isNotBlank()){
                    scope.launch {
                        gradeClickAction(keyboard, model, sheetState)
                    }
                }
            }
        )
        // The grade step follows the same pattern: the grade is stored, and only a non-blank name
        // goes on to classClickAction.
        AddChildSheet.GradeSheet -> SchoolGradeClassWheelSheet(
            title = model.showWhichSheet.title,
            texts = model.grades,
            startIndex = 0,
            onCancelClicked = {
                hideSheet(scope, sheetState)
            },
            onOkClicked = {
                hideSheet(scope, sheetState)
                model.onGradeSelect(it)
                if(it.name.isNotBlank()) {
                    scope.launch {
                        classClickAction(keyboard, model, sheetState)
                    }
                }
            }
        )
        // The class step ends the school chain. The class is stored and nothing further is
        // launched.
        AddChildSheet.ClassSheet -> SchoolGradeClassWheelSheet(
            title = model.showWhichSheet.title,
            texts = model.classes,
            startIndex = 0,
            onCancelClicked = {
                hideSheet(scope, sheetState)
            },
            onOkClicked = {
                hideSheet(scope, sheetState)
                model.onClassSelect(it)
            }
        )
        // The wheel opens on the lord's current title when Constant.parentTitles contains it. The
        // contains check keeps indexOf's -1 for a missing title out of startIndex, so an unset
        // title starts at 0.
        AddChildSheet.TitleSheet -> TextWheelSheet(
            title = model.showWhichSheet.title,
            texts = Constant.parentTitles,
            startIndex = if(Constant.parentTitles.contains(model.lord.title)) Constant.parentTitles.indexOf(model.lord.title) else 0,
            onCancelClicked = {
                hideSheet(scope, sheetState)
            },
            onOkClicked = {
                hideSheet(scope, sheetState)
                model.lord.title = it
            }
        )
        // Unlike the other pickers, confirm does not call hideSheet. It launches
        // focusInputAfterHide with the sheet state, requester, keyboard and scroll state. The
        // title is written only when selectedMember is non-null, so with no selected member a
        // confirm stores nothing but still launches that coroutine.
        AddChildSheet.MemberTitleSheet -> TextWheelSheet(
            title = model.showWhichSheet.title,
            texts = Constant.parentTitles,
            startIndex = if(Constant.parentTitles.contains(model.selectedMember?.title)) {
                Constant.parentTitles.indexOf(model.selectedMember?.title)
            }else{
                0
            },
            onCancelClicked = {
                hideSheet(scope, sheetState)
            },
            onOkClicked = {
                scope.launch {
                    focusInputAfterHide(sheetState, focusRequester, keyboard, scrollState)
                }
                model.selectedMember?.let{ member ->
                    member.title = it
                }
            }
        )
        // Confirming a glasses answer always launches okGlassClickAction afterwards. There is no
        // blank check here, unlike the school and grade steps.
        AddChildSheet.GlassSheet -> TextWheelSheet(
            title = model.showWhichSheet.title,
            texts = Constant.glassTitles,
            startIndex = if(Constant.glassTitles.contains(model.withGlass)) Constant.glassTitles.indexOf(model.withGlass) else 0,
            onCancelClicked = {
                hideSheet(scope, sheetState)
            },
            onOkClicked = {
                hideSheet(scope, sheetState)
                model.onGlassSelect(it)
                scope.launch{
                    okGlassClickAction(keyboard, model, sheetState)
                }
            }
        )
        // The second glasses question stores its answer and ends there. Its wheel starts on the
        // current withOKGlass value when the list contains it.
        AddChildSheet.OKGlassSheet -> TextWheelSheet(
            title = model.showWhichSheet.title,
            texts = Constant.okGlassTitles,
            startIndex = if(Constant.okGlassTitles.contains(model.withOKGlass)) Constant.okGlassTitles.indexOf(model.withOKGlass) else 0,
            onCancelClicked = {
                hideSheet(scope, sheetState)
            },
            onOkClicked = {
                hideSheet(scope, sheetState)
                model.onOKGlassSelect(it)
            }
        )
        // This sheet needs existLord: when existLord is null, the sheet body is empty. The message
        // names the existing binder's nickname and a phone masked by mosaicPhone. Sending hides
        // the sheet before askLord is called.
        AddChildSheet.AskLordSheet -> {
            model.existLord?.let {
                AskTwoButtonSheet(title = model.showWhichSheet.title,
                    content = "孩子已被${it.nickName}（${it.phone.mosaicPhone()}）绑定，是否发送绑定申请？",
                    onCancelClicked = {
                        hideSheet(scope, sheetState)
                    },
                    onOkClicked = {
                        hideSheet(scope, sheetState)
                        model.askLord()
                    },
                    cancelText = "取消",
                    okText = "发送"
                )
            }

        }
        else -> {}
    }
}

/**
 * School section: three pickers that unlock in order, plus a face-photo panel while showFace is
 * true. Each picker hides the keyboard first and then returns early unless the earlier steps are
 * filled: school needs a name, grade needs a name and a school, class needs all three. For
 * example, with a name and school but no grade, tapping class only hides the keyboard. The frame
 * around the panels is the warning colour until hasFace is true, then primary.
 */
@Composable
private fun StudentInfoView(
    viewModel: AddStudentViewModel,
    showFace: Boolean,
    isReadOnly: Boolean,
    onShowSheetClicked: () -> Unit,
    focusManager: FocusManager,
    onChooseFaceClicked: () -> Unit
) {
    val ctl = LocalSoftwareKeyboardController.current
    // Frame colour: warns while no face photo is set
    val color = if (viewModel.hasFace) {
        MingTheme.colors.primary
    } else {
        MingTheme.colors.warning
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MingText(
            text = "孩子学校信息",
            color = MingTheme.colors.textTertiary,
            size = 14.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(color)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MingTheme.colors.backgroundLight)
                    .padding(12.dp, 0.dp)
            ) {
                // isReadOnly is passed to each of the three pickers unchanged. onSchoolClicked is
                // called before the sheet is asked to open.
                SelectorView(
                    title = "学校",
                    hintText = "请选择学校",
                    value = viewModel.student.school.name,
                    needArrow = true,
                    isReadOnly = isReadOnly,
                    onClicked = {
                        ctl?.hide()
                        if (!viewModel.hasStudentName) return@SelectorView
                        viewModel.onSchoolClicked()
                        onShowSheetClicked()
                    }
                )
                Divider(
                    color = MingTheme.colors.divider,
                    thickness = 1.dp
                )
                SelectorView(
                    title = "年级",
                    hintText = "请选择年级",
                    value = viewModel.student.grade.name,
                    needArrow = true,
                    isReadOnly = isReadOnly,
                    onClicked = {
                        ctl?.hide()
                        if (!viewModel.hasStudentName || !viewModel.hasSchoolInfo) {
                            return@SelectorView
                        }
                        viewModel.onGradeClicked()
                        onShowSheetClicked()
                    }
                )
                Divider(
                    color = MingTheme.colors.divider,
                    thickness = 1.dp
                )
                SelectorView(
                    title = "班级",
                    hintText = "请选择班级",
                    value = viewModel.student.clazz.name,
                    needArrow = true,
                    isReadOnly = isReadOnly,
                    onClicked = {
                        ctl?.hide()
                        if (!viewModel.hasStudentName ||
                            !viewModel.hasSchoolInfo ||
                            !viewModel.hasGradeInfo
                        ) {
                            return@SelectorView
                        }
                        viewModel.onClassClicked()
                        onShowSheetClicked()
                    }
                )
            }
            AnimatedVisibility(showFace) {
                // The order of the modifiers makes the frame. The outer 4 dp on all sides and the
                // extra 8 dp on top lie outside the light background, so the frame colour shows 4
                // dp at the sides and bottom and 12 dp at the top. The final 8 dp pads content
                // inside the light panel.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp)
                        .padding(0.dp, 8.dp, 0.dp, 0.dp)
                        .background(MingTheme.colors.backgroundLight)
                        .padding(8.dp)
                ) {
                    // hasFacePic chooses between the photo preview with its replace button and the
                    // empty upload box.
                    if (viewModel.student.hasFacePic) {
                        Column {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // faceAndState gives the image data and a message. The message is
                                // drawn centred on top of the 120 dp image in the Box below.
                                val (bytes, message) = viewModel.student.faceAndState
                                // The tap handler comes from FaceClickAction, built from a zero
                                // start value, a remembered long state that survives
                                // recomposition, the view model and the image data.
                                Box(
                                    modifier = Modifier
                                        .size(120.dp)
                                        .clip(shapes.medium)
                                        .background(MingTheme.colors.background)
                                        .clickNoRipple(
                                            onClick = FaceClickAction(0L, remember { mutableLongStateOf(0L) }, viewModel, bytes)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    AsyncImage(
                                        model = bytes,
                                        contentDescription = "头像",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                    MingText(text = message)
                                }
                                Spacer(modifier = Modifier.width(8.dp))
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // This note uses the frame colour, so it stays in the warning
                                    // colour until a face is set.
                                    MingText(
                                        text = "此照片用于近视管理和班级管理",
                                        color = color,
                                        size = 14.sp
                                    )
                                    MingText(
                                        text = "1.照片中只能出现孩子一人\n2.五官清晰可见，不能遮挡眉毛\n3.光线良好，无逆光暗光",
                                        color = MingTheme.colors.textTertiary,
                                        size = 14.sp
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Replacing the photo goes through onChooseFaceClicked, the same
                            // callback the empty-state upload box uses.
                            MingText(
                                text = "点击更换",
                                modifier = Modifier
                                    .width(120.dp)
                                    .rounded(MingTheme.colors.primary)
                                    .clickNoRipple {
                                        onChooseFaceClicked()
                                    }
                                    .padding(vertical = 8.dp),
                                color = MingTheme.colors.backgroundLight,
                                size = 14.sp,
                                textAlign = TextAlign.Center
                            )
                            // The open-your-eyes warning appears beside the button only while
                            // student.closeEyes is true.
                            if (viewModel.student.closeEyes) {
                                Spacer(modifier = Modifier.width(8.dp))
                                MingText(
                                    text = "请把眼睛正常睁开",
                                    color = MingTheme.colors.warning,
                                    size = 14.sp
                                )
                            }
                        }
                    } else {
                        // Without a face picture, a 96 dp upload box opens the same chooser. It
                        // sits beside the photo-purpose note, which is drawn in the frame colour.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier
                                    .size(96.dp)
                                    .clip(shapes.medium)
                                    .clickNoRipple {
                                        onChooseFaceClicked()
                                    }
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_choose_face),
                                    contentDescription = "上传",
                                    tint = Color.Unspecified
                                )
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            MingText(
                                text = "此照片用于近视管理和班级管理",
                                color = color,
                                size = 14.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
