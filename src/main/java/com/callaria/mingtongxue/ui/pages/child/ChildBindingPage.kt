/*
 * Builds the screen where a parent sees each bound child with its admin and shared members, and
 * can add or remove members, unbind a child or hand the admin role to someone else, all through
 * ChildBindingViewModel. ChildBindingPage sets up navigation callbacks and lifecycle effects, then
 * hands off to SheetLayout. SheetLayout wraps PageContent in one modal bottom sheet, and Sheets
 * picks that sheet's content from the view model's currentSheetState. Sheets also moves between
 * states in place, for example from the child menu to the unbind prompt or the admin-transfer
 * list. Adding a member uses a separate BottomSheetView, toggled by showAddMember, that holds
 * MemberInputView.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.ui.pages.account.LoginButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.ChildAvatarView
import com.callaria.mingtongxue.ui.views.ChildEditSelectSheet
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.NothingBar
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.ui.views.TextWheelPicker
import com.callaria.mingtongxue.utils.Constant
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.dashBorder
import com.callaria.mingtongxue.utils.phoneFilter
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.ChildBindingState
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ChildBindingPage(
    askInfo: Pair<*, *>?,
    model: ChildBindingViewModel = hiltViewModel(),
    onPopBack: () -> Unit,
    goAddStudent: () -> Unit,
    onSelectChild: (ChildMember) -> Unit,
    leaveChildManager: () -> Unit,
    clearAskLord: () -> Unit,
    gotoMainPage: () -> Unit,
) {
    // Keyed on Unit, so this runs once when the page enters composition. Nothing restores the
    // status bar setting when the page leaves.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    // The key is the value read at composition, so the check runs again whenever a recomposition
    // sees a different isNoPermissionUser.
    LaunchedEffect(AppUser.isNoPermissionUser) {
        // 如果检查到是没有权限用户，就跳转主页面
        if (AppUser.isNoPermissionUser) {
            gotoMainPage()
        }
    }
    // leaveChildManager runs once, when this page leaves composition, whether it was popped,
    // replaced or sent to the main page above.
    DisposableEffect(Unit) {
        onDispose {
            leaveChildManager()
        }
    }
    UmengPage("成员绑定与共享页")
    // Generic types are erased, so this cast is not checked at runtime. Components that are not
    // String or null would only fail later, where SheetLayout reads them as strings.
    @Suppress("UNCHECKED_CAST")
    SheetLayout(
        askInfo = askInfo as Pair<String?, String?>?,
        viewModel = model,
        onBackClicked = onPopBack,
        onAddStudentClicked = goAddStudent,
        onEditStudentClicked = onSelectChild,
        onCloseAskInfo = clearAskLord,
    )
    // Drawn after the sheet layout, so the loading dialog sits on top of the page and any open
    // sheet while showLoadingDialog is true.
    ShowMingLoadingDialog(model.showLoadingDialog)
}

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
    // currentIndex is read only from startIndex on the first composition. Later changes to
    // startIndex do not move the selection.
    var currentIndex by remember { mutableIntStateOf(startIndex) }
    // memberTitle recomputes only when currentIndex changes, because that is the only state it
    // reads.
    val memberTitle by remember { derivedStateOf { texts[currentIndex] } }
    // The phone starts empty each time this view enters composition. Every edit is stored only
    // after it passes through phoneFilter.
    var memberPhone by remember { mutableStateOf("") }
    // Starts false, so the wheel picker overlay is shown first and the phone field sits under it
    // until the user confirms a title.
    var showPhoneInput by remember { mutableStateOf(false) }

    // Both layers align to BottomCenter. The picker column is drawn later, so it covers the input
    // column, and animateContentSize animates the height change when the picker is removed or
    // added.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
    ) {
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
            // The clickable title row is built inside the text field's decorationBox. This makes
            // the whole card one text-field surface, with the title row above the input.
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
                decorationBox = { innerTextField ->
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
                                    // Focus is cleared before the picker comes back so the
                                    // keyboard closes instead of staying up under the overlay.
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
                            // The hint sits in the same Box as innerTextField and is composed
                            // first. It shows beneath the empty field and disappears as soon as
                            // the phone is non-blank.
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

                        // Passes the title first and the phone second. pageContentMemberOk
                        // receives them in that order and swaps them when calling addMember. No
                        // check on the phone is made here.
                        LoginButton(
                            text = "确认添加",
                            onClicked = { onOkClicked(memberTitle, memberPhone) }
                        )

                        Spacer(Modifier.height(24.dp))
                    }
                },
            )
        }

        // Only while showPhoneInput is false. Pressing the OK text on the right of the header is
        // the only thing here that sets it to true.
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
                    // Cancel only calls the callback. It does not reset currentIndex or
                    // memberPhone, so they keep their values while this view stays composed.
                    MingText(
                        text = "取消",
                        modifier = Modifier
                            .clickNoRipple { onCancelClicked() }
                            .padding(horizontal = 32.dp, vertical = 12.dp),
                        color = MingTheme.colors.textSecondary,
                        fontSize = 14.sp
                    )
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
                                // Removing the overlay first makes the text field reachable.
                                // Focusing it through the shared requester opens the keyboard
                                // straight on the phone input.
                                showPhoneInput = true
                                requester.requestFocus()
                            }
                            .padding(horizontal = 32.dp, vertical = 12.dp),
                        color = MingTheme.colors.primary,
                        fontSize = 14.sp
                    )
                }
                // onItemSelected maps the chosen text back through indexOf. If two titles were
                // equal, the first one's index would be used.
                TextWheelPicker(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MingTheme.colors.backgroundLight)
                        .height(240.dp),
                    startIndex = currentIndex,
                    texts = texts,
                    onItemSelected = { currentIndex = texts.indexOf(it) }
                )
            }
        }
    }
}

/**
 * 成员列表项
 *
 * @param member                    成员
 * @param isLord                    当前项是否是创建者
 * @param isMe                      当前项成员是否是自己
 * @param editable                  是否可以编辑(添加、删除成员)
 * @param onMemberDeleteClicked 删除成员点击事件
 */
@Composable
private fun MemberItem(
    member: Member,
    isLord: Boolean,
    isMe: Boolean,
    editable: Boolean,
    onMemberDeleteClicked: ((Member) -> Unit)?
) {

    // The weighted label takes all spare width, so the badges and the delete icon stay packed at
    // the right end in this order: role badge, self badge, delete.
    Row(
        modifier = Modifier.padding(bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows the title with phoneShow in parentheses. For example, a title A with phoneShow B
        // reads "A(B)".
        MingText(
            member.title + "(" + member.phoneShow + ")",
            Modifier.weight(1f),
            fontSize = 16.sp
        )

        // Every row gets exactly one role badge, admin or member. A second self badge may follow
        // it.
        if (isLord) {
            TabViewSmall(MingTheme.colors.lightButton, MingTheme.colors.onLightButton, "管理员", fontSize = 10.sp)
        } else {
            TabViewSmall(MingTheme.colors.pinkLight, MingTheme.colors.pink, "成员", fontSize = 10.sp)
        }

        if (isMe) {
            TabViewSmall(MingTheme.colors.blueLight, MingTheme.colors.blue, "自己", fontSize = 10.sp)
        }

        // The current user's own row never gets a delete icon, even for the admin. With a null
        // callback, the icon still shows but a tap does nothing.
        if (editable && !isMe) {

            Icon(
                painterResource(R.drawable.ic_delete),
                "删除",
                Modifier
                    .padding(start = 8.dp)
                    .size(24.dp)
                    .clickNoRipple(time = 500L) {
                        onMemberDeleteClicked?.invoke(member)
                    },
                tint = MingTheme.colors.textTertiary
            )
        }

    }

}

@Composable
private fun PageContent(
    model: ChildBindingViewModel,
    onBackClicked: () -> Unit,
    onAddStudentClicked: () -> Unit,
    onChildMoreClicked: (ChildMember) -> Unit,
    onMemberDeleteClicked: (ChildMember, Member) -> Unit,
    onAddMemberClicked: (ChildMember) -> Unit
) {
    // The focus manager and requester are created here so the bottom sheet's MemberInputView and
    // the list content use the same focus handling.
    val localFocusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(MingTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Escaped string literal for the top bar title. onBackClicked is wrapped in a lambda
            // rather than passed directly.
            SimpleBackTopBar(
                "\u6210\u5458\u7ed1\u5b9a\u4e0e\u5171\u4eab",
                onBackClicked = { onBackClicked() }
            )

            // remember keeps the holder object taken on the first composition. Reading .value
            // below still follows the holder's later changes, but a new holder put on childLive
            // would not be picked up.
            val loadingState = remember {
                model.childLive.isRefreshing
            }
            // weight(1f) makes the refresh area fill the column below the top bar. Pulling down
            // calls loadData again.
            PullRefresh(
                loadingState.value,
                modifier = Modifier.weight(1f),
                onRefresh = { model.loadData() }) {
                // The item content comes from ChildListContent, which gets the view model and the
                // three item callbacks passed down from SheetLayout.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    content = ChildListContent(
                        model,
                        localFocusManager,
                        onChildMoreClicked,
                        onAddMemberClicked,
                        onMemberDeleteClicked
                    )
                )
            }

        }
        // Placed in the outer Box after the column, so the bind button floats over the bottom of
        // the list instead of taking its own space in the column.
        MingButton(
            text = "\u7ed1\u5b9a\u5b69\u5b50",
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(12.dp)
                .align(Alignment.BottomCenter),
            onClick = { onAddStudentClicked() }
        )

        // add member bottom sheet
        BottomSheetView(
            model.showAddMember,
            { model.showAddMember = false },
            modifier = Modifier
                .align(Alignment.BottomCenter)
        ) {
            // The title picker always starts at index 0 of Constant.parentTitles. Cancel and
            // confirm both close this sheet through the helpers below.
            MemberInputView(
                focusRequester,
                localFocusManager,
                "\u9009\u62e9\u79f0\u547c",
                Constant.parentTitles,
                0,
                pageContentMemberCancel(model),
                pageContentMemberOk(model)
            )
        }
    }
}

/**
 * Returns a new lambda on each call. Its only effect is to turn showAddMember off, which closes
 * the BottomSheetView that holds the input.
 */
private fun pageContentMemberCancel(model: ChildBindingViewModel):
        () -> Unit {
    return {
        model.showAddMember = false
    }
}

/**
 * The returned lambda gets (title, phone) from MemberInputView and hides the add sheet before the
 * member is sent to the view model.
 */
private fun pageContentMemberOk(model: ChildBindingViewModel): (
    title: String,
    phone: String
) -> Unit {
    return { title, phone ->
        model.showAddMember = false
        // The argument order is reversed here: addMember takes the phone first, then the title.
        model.addMember(phone, title)
    }
}

// Sheet layout of the child binding page and the effects that drive its bottom sheet.
// PageContent, Sheets and showSheet are declared elsewhere in this file.
@Composable
private fun SheetLayout(
    askInfo: Pair<String?, String?>?,
    viewModel: ChildBindingViewModel,
    onBackClicked: () -> Unit,
    onAddStudentClicked: () -> Unit,
    onEditStudentClicked: (ChildMember) -> Unit,
    onCloseAskInfo: () -> Unit,
) {
    // Loads the list once when the layout first composes. Later reloads come from pull-to-refresh.
    LaunchedEffect(Unit) {
        viewModel.loadData()
    }
    // The sheet starts hidden. Its content is chosen by currentSheetState, so callers set that
    // state before calling showSheet.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()

    // Runs each time the sheet's target value changes. When it heads to Hidden, currentSheetState
    // goes back to 0, so Sheets renders NothingBar. The ask-lord sheet (state 6) is the exception.
    LaunchedEffect(modalBottomSheetState.targetValue) {
        if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
            // The ask-lord sheet stays open until it has been closed in a valid way.
            if (viewModel.currentSheetState == 6 && !viewModel.validCloseAskLordSheet) {
                // Showing again from inside this effect makes the ask-lord sheet bounce back after
                // a swipe, tap outside or back press. This repeats until validCloseAskLordSheet is
                // set.
                showSheet(scope, modalBottomSheetState)
                return@LaunchedEffect
            }
            viewModel.currentSheetState = 0
        }
    }

    // Keyed on askInfo, so a new pair arrives here again. Nothing happens when the pair or its
    // first value is null. A null second value becomes an empty string.
    LaunchedEffect(askInfo) {
        askInfo?.let { info ->
            info.first?.let { first ->
                viewModel.putAskLordInfo(
                    first,
                    info.second.orEmpty(),
                    { showSheet(scope, modalBottomSheetState) },
                    HideSheetOnResult(onCloseAskInfo, viewModel, scope, modalBottomSheetState)
                )
            }
        }
    }

    // One sheet serves every state, so only one confirmation or menu can be open at a time.
    // PageContent receives the same scope and state so its actions can open it.
    ModalBottomSheetLayout(
        sheetContent = {
            Sheets(viewModel, scope, modalBottomSheetState, onEditStudentClicked)
        },
        sheetState = modalBottomSheetState,
    ) {
        PageContent(
            viewModel,
            onBackClicked,
            { onAddStudentClicked() },
            EditChildAction(viewModel, scope, modalBottomSheetState),
            DeleteMemberAction(viewModel, scope, modalBottomSheetState),
            AddMemberAction(viewModel)
        )
    }

    // Enabled only while the sheet is visible. Back then hides the sheet instead of leaving the
    // page, and the effect above decides whether state 6 reopens it.
    BackHandler(modalBottomSheetState.isVisible) {
        scope.launch { modalBottomSheetState.hide() }
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun Sheets(
    model: ChildBindingViewModel,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    onEditStudentClicked: (ChildMember) -> Unit
) {
    // States 1 and 2 are confirmations, 4 is the child menu, 5 is the admin transfer list and 6 is
    // the ask-lord question. Any other value, including 0, shows NothingBar.
    when (model.currentSheetState) {
        1, 2 -> {
            // One prompt handles both cases. Only the text changes, and confirming calls the same
            // deleteChildOrMember, so the view model must already hold the child or member chosen.
            AskTwoButtonSheet(
                title = "提示",
                content = when (model.currentSheetState) {
                    // The names are read with safe calls. If nothing is selected, the string
                    // template prints null in place of the name.
                    1 -> "确定要解除与${model.selectedChildMember?.child?.name}的绑定吗"
                    2 -> "确定要移除${model.selectedMember?.title}吗"
                    else -> ""
                },
                cancelText = "取消",
                okText = "确定",
                okColor = MingTheme.colors.error,
                onCancelClicked = {
                    hideSheet(scope, state)
                }
            ) {
                // The hide animation is launched before the delete starts. The state resets to 0
                // once the hide target is reached.
                hideSheet(scope, state)
                model.deleteChildOrMember()
            }
        }
        4 -> {
            // Edit shows only when the current user is the child's admin, and false when no child
            // is selected. Exchange shows only when the child has members.
            ChildEditSelectSheet(
                showEdit = model.selectedChildMember?.isMeLord() ?: false,
                showExchange = !(model.selectedChildMember?.members.isNullOrEmpty()),
                onCancelClicked = { hideSheet(scope, state) },
                onDeletedClicked = {
                    model.currentSheetState = 1
                },
                onEditedClicked = {
                    hideSheet(scope, state)
                    model.selectedChildMember?.let(onEditStudentClicked)
                }
            ) {
                // The child is copied to a local value so the null check and the members read use
                // the same object.
                val selectedChildMember = model.selectedChildMember
                if (selectedChildMember?.members != null && selectedChildMember.members.isNotEmpty()) {
                    // Moves the open sheet straight to the transfer list. The fallback toast below
                    // covers a child whose members became empty after the menu opened.
                    model.currentSheetState = 5
                } else {
                    hideSheet(scope, state)
                    showToast("没有可转移权限的共享成员")
                }
            }
        }
        5 -> {
            // Kept in remember, so the selection lasts while state 5 stays composed. Leaving state
            // 5 drops this branch, and coming back starts again at -1.
            var selectMemberIndex = remember { mutableIntStateOf(-1) }
            val selectMemberState by remember {
                derivedStateOf {
                    // The index is -1 until a member is chosen, so the lookup may fail
                    try {
                        // The lookup uses onlyMembers, while the menu's exchange check used
                        // members. The list shown below also comes from onlyMembers, so each row
                        // index lines up with this lookup.
                        model.selectedChildMember?.onlyMembers?.get(selectMemberIndex.value)
                    } catch (e: Exception) {
                        null
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 12.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                MingText(
                    text = "管理员权限转移",
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The list has a maximum height of 200dp and scrolls inside it, so a long member
                // list cannot push the buttons off the sheet.
                val members = model.selectedChildMember?.onlyMembers

                Column(
                    modifier = Modifier
                        .heightIn(max = 200.dp)
                        .verticalScroll(state = rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    members?.forEachIndexed { index, member ->
                        val backColor = if (index == selectMemberIndex.value) {
                            MingTheme.colors.background
                        } else {
                            MingTheme.colors.backgroundLight
                        }
                        Row(
                            modifier = Modifier
                                .background(backColor, shape = shapes.small)
                                .clickNoRipple {
                                    selectMemberIndex.value = index
                                }
                                .padding(horizontal = 12.dp, vertical = 16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            val isSelect = (index == selectMemberIndex.value)
                            // onClick is null, so the radio button takes no clicks of its own. The
                            // whole row's clickNoRipple handles selection.
                            RadioButton(
                                selected = isSelect,
                                onClick = null,
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = MingTheme.colors.primary,
                                    unselectedColor = MingTheme.colors.textTertiary
                                )
                            )

                            Spacer(modifier = Modifier.width(8.dp))

                            MingText(
                                text = member.title,
                                color = if (isSelect) MingTheme.colors.textPrimary else MingTheme.colors.textTertiary,
                                fontSize = 16.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                            Spacer(modifier = Modifier.weight(1f))
                            
                            // Marks the current admin in the list by id. Choosing that row is
                            // turned down below with a toast instead of a transfer.
                            if (member.id == model.selectedChildMember?.lord?.id) {
                                TabViewSmall(
                                    bgColor = MingTheme.colors.lightButton,
                                    ctColor = MingTheme.colors.onLightButton,
                                    content = "管理员",
                                    fontSize = 10.sp
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    MingButton(
                        text = "取消",
                        modifier = Modifier.weight(1f),
                        backgroundColor = MingTheme.colors.dividerDark,
                        textColor = MingTheme.colors.textSecondary
                    ) {
                        hideSheet(scope, state)
                    }
                    
                    Spacer(modifier = Modifier.width(12.dp))
                    MingButton(
                        text = "确定",
                        modifier = Modifier.weight(1f)
                    ) {
                        // Checks run in order. With no child selected the sheet just hides. With
                        // no pick, or a pick with a blank userId, the unregistered toast shows. If
                        // the pick is already the admin, the already-admin toast shows. Otherwise
                        // changeLord runs.
                        model.selectedChildMember?.let {
                            if (selectMemberState == null || selectMemberState?.userId.isNullOrBlank()) {
                                showToast("无法将管理员权限转移给未注册用户")
                            } else if (selectMemberState?.id == it.lord?.id) {
                                showToast("您已经是" + model.selectedChildMember?.child?.name + "管理员了")
                            } else {
                                selectMemberState?.let { member ->
                                    model.changeLord(member) {
                                        hideSheet(scope, state)
                                    }
                                }
                            }
                        } ?: hideSheet(scope, state)
                    }
                }
            }
        }
        6 -> {
            // Neither answer hides the sheet here. The sheet stays open until the view model lets
            // it close, through the re-show check in SheetLayout.
            AskTwoButtonSheet(
                title = "提示",
                content = model.askLordContent,
                cancelText = "不同意",
                okText = "同意",
                onCancelClicked = {
                    model.agreeAskLord(false)
                }
            ) {
                model.agreeAskLord(true)
            }
        }
        else -> {
            // With no content, the hidden sheet can be tested and reset by SheetLayout without
            // showing anything.
            NothingBar()
        }
    }
}

// The small badge composable and the functions that show and hide the bottom sheet.
@Composable
private fun TabViewSmall(bgColor: Color, ctColor: Color, content: String, fontSize: TextUnit) {
    // The first padding sits outside the background and spaces each badge 8dp from what comes
    // before. The inner padding sets the size of the pill around the text.
    Box(
        modifier = Modifier
            .padding(start = 8.dp)
            .background(bgColor, shape = CircleShape)
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        MingText(
            content, Modifier, ctColor, fontSize, fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Launches the hide and returns at once, without waiting for the animation. Any code after it runs
 * while the sheet is still moving.
 */
fun hideSheet(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    scope.launch { modalBottomSheetState.hide() }
}

/**
 * Like hideSheet, this only launches show on the scope. The extension forms below compile to this
 * same JVM signature, which is why they carry JvmName.
 */
fun showSheet(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    scope.launch { modalBottomSheetState.show() }
}

/** The same as hideSheet(scope, state), for callers that write it on the scope. */
@JvmName("hideSheetOf")
fun CoroutineScope.hideSheet(state: ModalBottomSheetState) = hideSheet(this, state)

/** The same as showSheet(scope, state), for callers that write it on the scope. */
@JvmName("showSheetOf")
fun CoroutineScope.showSheet(state: ModalBottomSheetState) = showSheet(this, state)

@Composable
fun ChildBindingItem(
    childMember: ChildMember,
    state: ChildBindingState,
    modifier: Modifier = Modifier,
    onChildMoreClicked: () -> Unit,
    onMemberAddClicked: () -> Unit,
    onMemberDeleteClicked: (Member) -> Unit,
) {
    // The caller's modifier comes first, so any spacing it sets lies outside the light card
    // background and the 12dp side padding.
    Column(
        modifier = modifier
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Child avatar, name and level icon sit on the left. The spacer pushes the more icon
            // to the right edge of the header row.
            ChildAvatarView(
                imageUrl = childMember.child.avatar,
                size = 32.dp,
                pointLevel = childMember.child.pointLevel,
                isStar = childMember.child.isStar,
            )

            MingText(
                text = childMember.child.name,
                modifier = Modifier.padding(start = 8.dp, end = 4.dp),
                color = MingTheme.colors.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // The level icon appears only when the level has a resId.
            childMember.child.level.resId?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = "等级",
                    modifier = Modifier.clickNoRipple {
                    }
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // Tapping the more icon passes control to the caller through onChildMoreClicked. This
            // item opens no sheet itself.
            Icon(
                painter = painterResource(id = R.drawable.ic_more),
                contentDescription = "删除",
                modifier = Modifier
                    .size(24.dp)
                    .clickNoRipple { onChildMoreClicked.invoke() },
                tint = MingTheme.colors.textTertiary,
            )

        }

        Divider(
            modifier = Modifier.padding(bottom = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp,
            startIndent = 0.dp,
        )

        // The admin row always comes first, then the members in list order. Every row gets
        // isMeLord as editable, so only the admin sees delete icons, and never on their own row.
        MemberItem(childMember.lord, childMember.isLoad(childMember.lord), childMember.lord.isMe(), childMember.isMeLord(), onMemberDeleteClicked)

        childMember.members.forEach {
            MemberItem(it, childMember.isLoad(it), it.isMe(), childMember.isMeLord(), onMemberDeleteClicked)
        }

        // The dashed add-member button appears only for ChildBindingState.Green. Other states show
        // the member rows without it.
        if (state == ChildBindingState.Green) {

            // The dashed border is drawn before the inner vertical padding, so it wraps the padded
            // area, and the outer bottom padding spaces it from the card edge.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .dashBorder(1.dp, MingTheme.colors.primary, 8.dp)
                .clickNoRipple { onMemberAddClicked() }
                .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add_member),
                        contentDescription = "",
                        tint = MingTheme.colors.primary
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    MingText(
                        text = "添加共享成员",
                        color = MingTheme.colors.primary,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}

/**
 * Blank space of the given height in dp between the child cards.
 */
@Composable
fun divider(height: Int, modifier: Modifier = Modifier) {
    // height is taken as a whole number of dp. The caller's modifier comes before the height in
    // the chain.
    Spacer(modifier = modifier.height(height.dp))
}
