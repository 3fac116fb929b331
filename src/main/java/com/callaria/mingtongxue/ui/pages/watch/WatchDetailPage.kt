/*
 * Shows one wearable's detail screen for the selected child, where the user can change the heart
 * rate and temperature monitoring intervals, reset the device, make it vibrate, or delete it.
 * WatchDetailPage wraps PageContent in a modal bottom sheet. A row tap first writes which sheet to
 * draw into the view model's showWhichDetailSheet and then calls onShowSheetClicked, which opens
 * the sheet. The sheet content reads that same field to choose what to draw, and a confirm hides
 * the sheet and passes the choice to the view model. Most rows act only when isDeviceOwnChild is
 * true. The system back key first closes an open sheet and leaves the page only when no sheet is
 * visible.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ChildAvatarView
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MinuteWheelSheet
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchDetailSheet
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel
import kotlinx.coroutines.launch

/**
 * 设备详情页
 *
 * @param viewModel WatchManagerViewModel
 * @param onBackClicked Function0<Unit>
 */
@Composable
fun WatchDetailPage(
    viewModel: WatchManagerViewModel,
    onBackClicked: () -> Unit
) {
    // Keyed on Unit, so it runs once each time the page enters composition and sets dark status
    // bar content when the page appears. Nothing here turns it back off when the page leaves. If
    // App.activity or its systemUiController is null, the safe calls skip the assignment.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    UmengPage(pageName = "设备详情页")
    // The sheet starts Hidden, so no sheet content is on screen until onShowSheetClicked calls
    // show(). Gestures are turned off below, so dragging cannot open or close it.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // show() and hideSheet run sheet animations as suspending work, so they need this scope. The
    // scope is tied to this page's composition, so its coroutines stop when the page leaves.
    val coroutineScope = rememberCoroutineScope()

    // Hands the back callback to the view model through onWatchDetailPageBack so code there can
    // leave the page. The effect is keyed on onBackClicked, so if the caller passes a different
    // lambda, the stored one is replaced.
    LaunchedEffect(onBackClicked) {
        viewModel.onWatchDetailPageBack = onBackClicked
    }

    /**
     * 底部弹窗
     */
    ModalBottomSheetLayout(
        sheetContent = {
            when (viewModel.showWhichDetailSheet) {
                // The options are (2..6 step 2), which gives [2, 4, 6]. The wheel starts at the
                // device's stored heart rate interval, or at 2 when there is no connected device
                // or it has no data.
                WatchDetailSheet.HrSheet -> {
                    // Cancel only hides the sheet. OK hides it first and then sends the picked
                    // minute count to setWatchHrTime, so the sheet starts closing even if the call
                    // takes time.
                    MinuteWheelSheet(title = "自动监测心率",
                        minutes = (2..6 step 2).toList(),
                        startMinute = viewModel.currentConnectDevice?.data?.hrIntervalTime ?: 2,
                        onCancelClicked = {
                            hideSheet(
                                coroutineScope, sheetState
                            )
                        },
                        onOkClicked = { time ->
                            hideSheet(
                                coroutineScope, sheetState
                            )
                            viewModel.setWatchHrTime(time)
                        })
                }

                // The options are (10..30 step 10), which gives [10, 20, 30]. The fallback of 10
                // matches the one the temperature row shows, so the wheel and the row agree when
                // there is no data.
                WatchDetailSheet.TemperatureSheet -> {
                    MinuteWheelSheet(title = "自动监测体温",
                        minutes = (10..30 step 10).toList(),
                        startMinute = viewModel.currentConnectDevice?.data?.temperatureIntervalTime
                            ?: 10,
                        onCancelClicked = {
                            hideSheet(
                                coroutineScope, sheetState
                            )
                        },
                        onOkClicked = { time ->
                            hideSheet(
                                coroutineScope, sheetState
                            )
                            viewModel.setWatchTemperatureTime(time)
                        })
                }

                // On confirm, the sheet is hidden, restoreMyWatch() is called, and the page is left
                // right away. Nothing waits for the hide animation or for restoreMyWatch() to
                // finish.
                WatchDetailSheet.RestoreSheet -> {
                    // The confirm button uses the theme's error color to mark the action as
                    // destructive. The text warns that settings and health data are erased and
                    // that the device must be recharged before it turns on again.
                    AskTwoButtonSheet(title = "恢复出厂设置",
                        content = "将清除当前设备内的设置和健康数据，设备恢复到出厂状态。若需要重新启用当前设备，需要重新充电激活开机。确认要恢复吗？",
                        okColor = MingTheme.colors.error,
                        onCancelClicked = {
                            hideSheet(
                                coroutineScope, sheetState
                            )
                        },
                        onOkClicked = {
                            hideSheet(
                                coroutineScope, sheetState
                            )
                            // 恢复出厂设置
                            viewModel.restoreMyWatch()
                            // 回到设备管理页
                            onBackClicked()
                        })
                }

                // Unlike restore, confirming delete does not call onBackClicked here; the page
                // stays open after unbindForChild().
                WatchDetailSheet.DeleteSheet -> {
                    // The confirm button also uses the error color. Only unbindForChild() is
                    // called, so how the page reacts after a delete depends on the view model.
                    AskTwoButtonSheet(title = "提示",
                        content = "删除设备，将清除当前设备内的设置和健康数据，确认要删除吗？",
                        okColor = MingTheme.colors.error,
                        onCancelClicked = {
                            hideSheet(
                                coroutineScope, sheetState
                            )
                        },
                        onOkClicked = {
                            hideSheet(
                                coroutineScope, sheetState
                            )
                            viewModel.unbindForChild()
                        })
                }

                else -> {}
            }
        },
        sheetState = sheetState,
        sheetGesturesEnabled = false,
    ) {
        // Each row sets showWhichDetailSheet before it calls this lambda. If the order were
        // reversed, the sheet could start opening with the previous choice's content.
        PageContent(
            onBackClicked = onBackClicked, model = viewModel, onShowSheetClicked = {
                coroutineScope.launch { sheetState.show() }
            })
    }

    /**
     * 物理返回
     */
    BackHandler {
        // With sheet gestures off, the back key is another way to dismiss the sheet. An open sheet
        // is closed and the page stays.
        if (sheetState.isVisible) {
            hideSheet(coroutineScope, sheetState)
        } else {
            // With no sheet open, back leaves through the same callback the top bar uses.
            onBackClicked()
        }
    }

}

/**
 * 页面内容
 *
 * @param onBackClicked Function0<Unit>
 * @param model WatchManagerViewModel
 * @param onShowSheetClicked Function0<Unit>
 */
@Composable
private fun PageContent(
    onBackClicked: () -> Unit, model: WatchManagerViewModel, onShowSheetClicked: () -> Unit
) {
    // The page stacks a fixed top bar, then a child row if one is selected, then a list that takes
    // the remaining height via weight(1f) and scrolls on its own.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.backgroundLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        /**
         * 顶部
         */
        PureBackTopBar(
            title = "启明同学健康手环",
            backgroundColor = MingTheme.colors.backgroundLight,
            onBackClicked = { onBackClicked() }
        )
        /**
         * 使用者
         */
        model.selectedChild?.let { child ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MingTheme.colors.backgroundLight,
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 12.dp,
                            bottomStart = 12.dp
                        )
                    )
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // This whole row is drawn only when selectedChild is non-null. The avatar gets the
                // child's point level and star flag along with the image URL.
                ChildAvatarView(
                    imageUrl = child.avatar,
                    size = 32.dp,
                    pointLevel = child.pointLevel,
                    isStar = child.isStar
                )
                // A 4dp gap keeps the name off the avatar.
                Spacer(Modifier.width(4.dp))
                MingText(
                    text = child.name,
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                )
                // A weight(1f) spacer pushes the "当前使用者" label to the right edge, whatever the
                // name's length.
                Spacer(Modifier.weight(1f))
                MingText(
                    text = "当前使用者",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
            }
        }
        /**
         * 列表
         */
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            /**
             * 自动监测设置
             */
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Section header in tertiary color. A weight spacer pushes the note after it to
                // the right.
                MingText(
                    text = "自动监测设置",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
                Spacer(Modifier.weight(1f))
                MingText(
                    text = "未设置项为默认值",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
            }
            Spacer(Modifier.height(8.dp))
            /**
             * 心率、体温
             */
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MingTheme.colors.backgroundLight)
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The fallback of 2 must stay equal to the heart rate sheet's currentTime
                // fallback, or the row and the wheel would disagree. When isDeviceOwnChild is
                // false, the row is greyed, its value is hidden and taps are ignored.
                Item(title = "自动监测心率",
                    content = "${model.currentConnectDevice?.data?.hrIntervalTime ?: 2}分钟",
                    clickable = model.isDeviceOwnChild,
                    onClick = {
                        model.showWhichDetailSheet = WatchDetailSheet.HrSheet
                        onShowSheetClicked()
                    })
                // The 1dp divider separates the heart rate row from the temperature row inside the
                // same light block.
                Divider(color = MingTheme.colors.divider, thickness = 1.dp)
                // This row works like the heart rate row, with a fallback of 10 that matches the
                // temperature sheet's start value. Tapping it selects TemperatureSheet before the
                // sheet opens.
                Item(title = "自动监测体温",
                    content = "${model.currentConnectDevice?.data?.temperatureIntervalTime ?: 10}分钟",
                    clickable = model.isDeviceOwnChild,
                    onClick = {
                        model.showWhichDetailSheet = WatchDetailSheet.TemperatureSheet
                        onShowSheetClicked()
                    })
            }
            /**
             * 恢复出厂设置
             */
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .background(MingTheme.colors.backgroundLight)
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // There is no value to show, so content is empty. It is gated on
                // isDeviceOwnChild like the rows above.
                Item(title = "恢复出厂设置",
                    content = "",
                    clickable = model.isDeviceOwnChild,
                    onClick = {
                        model.showWhichDetailSheet = WatchDetailSheet.RestoreSheet
                        onShowSheetClicked()
                    })
            }
            /**
             * 手环震动
             */
            MingText(
                text = "手环震动",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp)
                    .background(MingTheme.colors.backgroundLight)
                    .clickNoRipple { if (model.isDeviceOwnChild) model.shockMyWatch() }
                    .padding(vertical = 16.dp),
                color = if (model.isDeviceOwnChild) MingTheme.colors.textPrimary else MingTheme.colors.textTertiary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.weight(1f))

            // Shown whenever isDeviceOwnChild is false, the same condition that greys and
            // disables the items above.
            if (!model.isDeviceOwnChild) {
                // This label is placed after the weight spacer, so it sits just above the delete
                // row.
                MingText(
                    text = "设备未连接",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .background(MingTheme.colors.backgroundLight, CircleShape)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                )
            }
            /**
             * 删除设备
             */
            MingText(
                text = "删除设备",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp)
                    .background(MingTheme.colors.backgroundLight)
                    .clickNoRipple {
                        // Unlike the other actions, delete is not gated on isDeviceOwnChild, so
                        // it stays available when the device is not the child's.
                        model.showWhichDetailSheet = WatchDetailSheet.DeleteSheet
                        // DeleteSheet is set first, so the sheet opens with the delete prompt.
                        onShowSheetClicked()
                    }
                    .padding(vertical = 16.dp),
                color = MingTheme.colors.error,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )

        }

    }

}

/**
 * Draws one settings row: a title, an optional value, and a right arrow. With clickable true, for
 * example Item("自动监测心率", "4分钟", true, ...), the title is in primary color, "4分钟" is in tertiary
 * color, and a tap runs onClick. With clickable false, the title is greyed, the value is hidden,
 * and taps do nothing.
 */
@Composable
private fun Item(
    title: String, content: String, clickable: Boolean, onClick: () -> Unit
) {
    // The tap handler is always attached. The clickable check inside the lambda is what turns taps
    // off, so a disabled row runs no action.
    Row(
        modifier = Modifier
            .clickNoRipple { if (clickable) onClick() }
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        MingText(
            text = title,
            color = if (clickable) MingTheme.colors.textPrimary else MingTheme.colors.textTertiary,
            fontSize = 16.sp,
        )

        // The weight spacer pushes the value and the arrow to the right edge.
        Spacer(Modifier.weight(1f))
        // The value is left out when the row is disabled. The restore row passes an empty string,
        // so it shows no value either way.
        if (clickable) {
            MingText(
                text = content,
                color = MingTheme.colors.textTertiary,
                fontSize = 16.sp,
            )
        }
        // The arrow is drawn even on disabled rows. Its content description is "进入" followed by
        // the title, for example "进入恢复出厂设置".
        Icon(
            painterResource(R.drawable.ic_arrow_right),
            contentDescription = "进入$title",
            tint = MingTheme.colors.textTertiary
        )
    }
}
