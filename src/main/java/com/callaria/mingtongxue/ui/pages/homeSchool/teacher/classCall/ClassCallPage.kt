/*
 * Builds the teacher's class-call screen. It shows a pull-to-refresh list of classes, where each
 * card offers a big-screen message or a voice call, and three full-screen overlays (call, class
 * message, message history) that slide up over the list. ClassCallViewModel holds all shared
 * state: the class list, which overlay is shown through inWhichPage, the class held while
 * permissions are requested, and the class and mode stored for the warning sheet. A send request
 * can pass two gates before it reaches the view model: a voice call first needs record-audio,
 * phone-state and Bluetooth-connect permissions, and a class with a warning first needs
 * confirmation in the bottom sheet. The MQTT connection is open while this composable is in
 * composition, and back presses close the sheet or an overlay before leaving the page.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.homeSchool.ClassInfo
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingPermissionDialog
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.WhichPage

/**
 * The opt-in is needed because ModalBottomSheetLayout and rememberModalBottomSheetState are
 * experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ClassCallPage(
    model: ClassCallViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
) {
    // The permission check in the card callback and the settings jump in onDenied both use this
    // context.
    val context = LocalContext.current
    // showSheet and hideSheet receive this scope, because opening and hiding a
    // ModalBottomSheetState are suspending animations that must run in a coroutine.
    val scope = rememberCoroutineScope()
    // The sheet starts hidden. It is opened only through showSheet, either from a card tap on a
    // warned class or after permissions are granted for one.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    // The Unit key makes this run once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // 状态栏使用浅色内容
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }

    UmengPage(
        pageName = "班级呼叫页"
    )

    // The Unit key connects once on entry and disconnects when the page leaves composition. This
    // keeps the MQTT session tied to the page's lifetime, so recompositions do not reconnect.
    DisposableEffect(key1 = Unit) {
        model.connectMqtt()
        onDispose {
            model.disConnectMqtt()
        }
    }

    // Confirmation sheet for classes with a warning. The text reads showStateInfo.second of
    // currentClass. OK sends the class and mode that willSend stored.
    ModalBottomSheetLayout(
        sheetContent = {
            AskTwoButtonSheet(
                title = "发起提醒",
                content = "当前${model.currentClass?.showStateInfo?.second}，" +
                        "是否继续发起通话？",
                cancelText = "取消",
                okText = "发送",
                okColor = MingTheme.colors.teacherBlue,
                onCancelClicked = {
                    hideSheet(scope, sheetState)
                },
                onOkClicked = {
                    hideSheet(scope, sheetState)
                    model.send()
                },
            )
        },
        sheetState = sheetState,
        sheetGesturesEnabled = false, // 禁用手势拖动
    ) {


        // The Box stacks the 200dp blue strip behind the column. The transparent top bar then sits
        // on blue, and the list's own background covers the rest of the strip.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(MingTheme.colors.teacherBlue)
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // rightText is null when classes is empty, so the history entry is offered only
                // once at least one class has loaded.
                PureBackTopBar(
                    title = stringResource(id = R.string.school_pub_chat),
                    textColor = MingTheme.colors.onButton,
                    backgroundColor = Color.Transparent,
                    rightText = if (model.classes.isNotEmpty()) "消息记录" else null,
                    rightTextColor = MingTheme.colors.onButton,
                    onRightClicked = {
                        model.goHistory()
                    },
                    onBackClicked = { onBackClicked() },
                )

                // remember returns the view model's refresh state object. Delegating with by reads
                // its value, so the spinner recomposes whenever teacherClassLive's refreshing flag
                // changes.
                val isRefreshing by remember { model.teacherClassLive.isRefreshing }

                // 班级信息列表
                PullRefresh(
                    isRefreshing = isRefreshing,
                    onRefresh = {
                        model.teacherClassLive.refresh()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .background(MingTheme.colors.background),
                ) {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Each card reports isCall: false for a big-screen message and true for a
                        // voice call. The branches below route that choice through the permission
                        // and warning gates.
                        items(model.classes) { info ->
                            // 语音通话需先取得权限，有警告时先弹窗确认
                            ClassCard(info = info) { isCall ->
                                if (isCall && !XXPermissions.isGranted(
                                        context,
                                        Permission.RECORD_AUDIO,
                                        Permission.READ_PHONE_STATE,
                                        Permission.BLUETOOTH_CONNECT
                                    )
                                ) {
                                    // holdOn stores the class so onGranted can resume the call
                                    // after the dialog. Message sends never reach this branch
                                    // because the permission check applies only when isCall is
                                    // true. Example: a voice call to a warned class without
                                    // permission goes dialog, then onGranted, then willSend, then
                                    // the sheet, then model.send().
                                    model.holdOn(info)
                                    model.showAskPermissionDialog = true
                                } else if (info.warning) {
                                    // willSend records the class and mode before the sheet opens,
                                    // because the sheet's OK button calls model.send() with no
                                    // arguments and relies on that stored pair.
                                    model.willSend(info, isCall)
                                    showSheet(scope, sheetState)
                                } else {
                                    // This branch runs for messages, and for calls that already
                                    // have permission, to a class without a warning. The request
                                    // is sent immediately.
                                    model.sendCallMessage(info, isCall)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    // 呼叫页
    FlyAnimatedVisibility(
        visible = model.inWhichPage == WhichPage.Call,
    ) {
        // While the Call overlay is visible but no phone-call manager exists yet, the overlay has
        // no content.
        model.currentClassPhoneCallManager?.let { phoneCallManager ->
            ClassPhoneCallPage(
                classPhoneCallManager = phoneCallManager,
                onFinish = {
                    model.backDefault()
                },
            )
        }
    }

    // 班级公共消息页
    FlyAnimatedVisibility(
        visible = model.inWhichPage == WhichPage.Message,
    ) {
        // As with the call overlay, a null message manager leaves the visible overlay empty.
        model.currentClassMessageManager?.let { messageManager ->
            ClassMessagePage(
                classMessageManager = messageManager,
                onBackClicked = {
                    model.backDefault()
                },
            )
        }
    }

    // 班级公共消息历史页
    FlyAnimatedVisibility(
        visible = model.inWhichPage == WhichPage.History,
    ) {
        // Unlike the other two overlays, the history page is given the whole view model instead of
        // a per-class manager.
        ClassMessageHistoryPage(
            viewModel = model,
            onBackClicked = {
                model.backDefault()
            }
        )
    }


    // 权限弹窗
    MingPermissionDialog(context = context,
        show = model.showAskPermissionDialog,
        content = "使用语音通话功能需要录音权限，需要取得您的授权",
        callback = object : OnPermissionCallback {
            // allGranted is false when only some of the requested permissions were granted. In
            // that case the held call is dropped after the toast.
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (!allGranted) {
                    showToast("未授予全部权限，无法进行通话")
                    return
                }

                // This resumes the class stored by holdOn, always as a voice call because only the
                // call path asks for permission. It then applies the same warning gate as a direct
                // card tap.
                model.holdOnClassInfo?.let {
                    if (it.warning) {
                        model.willSend(it, true)
                        showSheet(scope, sheetState)
                    } else {
                        model.sendCallMessage(it, true)
                    }
                }
            }

            // When a permission is permanently denied, the system dialog cannot appear again, so
            // the app settings page for the denied permissions is opened instead.
            override fun onDenied(permissions: MutableList<String>, neverAskAgain: Boolean) {
                if (neverAskAgain) {
                    showToast("被永久拒绝授权，请手动授予录音权限")
                    XXPermissions.startPermissionActivity(
                        context,
                        permissions
                    )
                } else {
                    showToast("获取录音权限失败，无法进行通话")
                }
            }
        },
        onDismiss = {
            model.showAskPermissionDialog = false
        },
        permissions = arrayOf(
            Permission.RECORD_AUDIO,
            Permission.READ_PHONE_STATE,
            Permission.BLUETOOTH_CONNECT
        )
    )
    // The loading dialog is driven only by the view model's flag.
    ShowMingLoadingDialog(show = model.showLoadingDialog)


    // 监听返回键
    BackHandler {
        // On the list, the first back press closes an open confirmation sheet and the next one
        // leaves the page. During a call the press is consumed and does nothing, so the call page
        // can only be left through its onFinish.
        if (model.inWhichPage == WhichPage.Default) {
            if (sheetState.isVisible) {
                hideSheet(scope, sheetState)
            } else onBackClicked()
        } else if (model.inWhichPage == WhichPage.Call) {

        } else if (model.inWhichPage == WhichPage.Message || model.inWhichPage == WhichPage.History) {
            // The message and history overlays return to the list instead of leaving the page.
            model.backDefault()
        }
    }
}

/**
 * Draws one class card: the name, an optional state line with a failure icon, and two pill buttons
 * that call onSendClicked with false for a big-screen message and true for a voice call. sendAble
 * only switches colors to the hint color here, and both buttons call onSendClicked whatever its
 * value.
 */
@Composable
internal fun ClassCard(
    info: ClassInfo,
    onSendClicked: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(bottom = 12.dp)
            .background(MingTheme.colors.backgroundLight)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            MingText(
                text = info.name,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = if (info.sendAble) MingTheme.colors.textPrimary else MingTheme.colors.textHint
            )

            // showStateInfo is a pair. first decides whether the icon and text appear, and second
            // is the text itself, which the confirmation sheet also quotes.
            if (info.showStateInfo.first) {
                Spacer(modifier = Modifier.width(12.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_chat_send_fail),
                    contentDescription = "",
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(2.dp))
                MingText(
                    text = info.showStateInfo.second,
                    fontSize = 14.sp,
                    color = MingTheme.colors.textPrimary
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Row(
                modifier = Modifier
                    .background(MingTheme.colors.background, CircleShape)
                    .clickNoRipple(time = 500) {
                        // false selects the big-screen message path, which skips the permission
                        // gate.
                        onSendClicked(false)
                    }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_call_message),
                    contentDescription = "",
                    tint = if (info.sendAble) MingTheme.colors.teacherBlue else MingTheme.colors.textHint
                )
                Spacer(modifier = Modifier.width(4.dp))
                MingText(
                    text = "发送大屏消息",
                    fontSize = 16.sp,
                    color = if (info.sendAble) MingTheme.colors.teacherBlue else MingTheme.colors.textHint
                )
            }

            // The weighted spacer takes the free width, so the call button sits at the right edge
            // of the card.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                modifier = Modifier
                    .background(MingTheme.colors.background, CircleShape)
                    .clickNoRipple(time = 500) {
                        // true selects the voice-call path, which is checked against the audio,
                        // phone-state and Bluetooth permissions before sending.
                        onSendClicked(true)
                    }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_call_phone),
                    contentDescription = "",
                    tint = if (info.sendAble) MingTheme.colors.teacherBlue else MingTheme.colors.textHint
                )
                Spacer(modifier = Modifier.width(4.dp))
                MingText(
                    text = "发送语音通话",
                    fontSize = 16.sp,
                    color = if (info.sendAble) MingTheme.colors.teacherBlue else MingTheme.colors.textHint
                )
            }
        }
    }
}

/**
 * Slides content up from one full height below its position when visible becomes true, and back
 * down by the same offset when it becomes false, over 500 ms with FastOutSlowInEasing each way.
 * The page places these overlays after the sheet layout, so they draw on top of the list.
 */
@Composable
fun FlyAnimatedVisibility(
    visible: Boolean,
    content: @Composable() AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = 500,
                easing = FastOutSlowInEasing
            ),
            initialOffsetY = { fullHeight -> fullHeight }
        ),
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = 500,
                easing = FastOutSlowInEasing
            ),
            targetOffsetY = { fullHeight -> fullHeight }
        ),
        content = { content() }
    )
}
