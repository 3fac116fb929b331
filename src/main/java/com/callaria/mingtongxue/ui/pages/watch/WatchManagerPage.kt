/*
 * Renders the device management screen in Compose, with a WatchManagerViewModel whose observable
 * fields decide what is drawn. On entry it checks Bluetooth through the view model and, if it is
 * off, asks the system to enable it. The activity result then either opens scanning or starts
 * auto-connect, depending on willInScanningPage. The list shows one card per child in
 * hasWatchChildren. A connected or disconnected card is picked by comparing the child's
 * braceletMac with the current device's mac. Two bottom sheets, a scanning layer, a detail layer
 * and a loading dialog are stacked over the list, each toggled by view model state.
 */
package com.callaria.mingtongxue.ui.pages.watch

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

/**
 * Entry composable for the screen. onBackClicked serves both as the top bar's back action and as
 * the exit taken when the user refuses to enable Bluetooth on direct entry; the other two
 * callbacks are passed on to the list and the child sheet.
 */
@Composable
fun WatchManagerPage(
    viewModel: WatchManagerViewModel,
    onBackClicked: (() -> Unit),
    onGoStoreClicked: () -> Unit,
    onAddStudentClicked: () -> Unit
) {
    // Keyed on Unit, so it runs once each time the page enters composition, not on every
    // recomposition; the safe calls mean nothing happens when App.activity or its
    // systemUiController is null.
    LaunchedEffect(key1 = Unit, block = {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    })
    UmengPage("设备管理页")
    // Registered before the effect that launches it, so the launcher exists by the time the
    // Bluetooth check runs; the child sheet uses it too, so every enable request ends in this one
    // callback.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // On success the pending intent decides the next step: with willInScanningPage
                // true the scanning layer is opened through inScanPage, otherwise autoConnect is
                // tried straight away.
                if (viewModel.willInScanningPage) {
                    viewModel.inScanPage()
                } else {
                    viewModel.autoConnect()
                }
            } else {
                "蓝牙未打开，无法进行设备配对".showToast()
                // A refusal only closes the page when the user was not heading for scanning;
                // someone who came from the sheet stays on the list after the toast.
                if (!viewModel.willInScanningPage) {
                    onBackClicked.invoke()
                }
            }
        }
    //需要判断蓝牙是否可用
    LaunchedEffect(Unit) {
        // The enable request is only launched when checkBleEnable returns false, and since the
        // effect is keyed on Unit, it is asked at most once per entry into composition.
        if (!viewModel.checkBleEnable()) {
            // 未打开蓝牙则向用户请求打开
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            launcher.launch(enableBtIntent)
        }
    }

    // When the page leaves composition hideSheet is called, the same call the children sheet uses
    // on dismiss, so that sheet's state is reset as the page goes away.
    DisposableEffect(key1 = Unit) {
        onDispose {
            viewModel.hideSheet()
        }
    }

    // Box layers the list and both sheets; the sheets are declared after the list and aligned to
    // BottomCenter, so they draw over it from the bottom edge.
    Box {
        PageContent(onBackClicked, viewModel, onGoStoreClicked)

        //设备选择弹窗
        BottomSheetView(
            visible = viewModel.isShowChildrenSheet,
            onDismiss = { viewModel.hideSheet() },
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Gets the same launcher as the page, so any Bluetooth request made from the sheet
            // returns through the result callback above.
            ChildSheetContent(viewModel, launcher, onAddStudentClicked)
        }
        //提示语弹窗
        BottomSheetView(
            visible = viewModel.isShowTipSheet,
            onDismiss = { viewModel.isShowTipSheet = false },
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            TipsSheet(viewModel)
        }
    }

    // The offset lambda returns the full layer height, so the scanning layer slides in from just
    // below the screen and leaves the same way over 500 ms; declared after the Box, it covers the
    // list and the sheets.
    AnimatedVisibility(
        visible = viewModel.inScanningPage,
        enter = slideInVertically(
            animationSpec = tween(500, delayMillis = 0, easing = FastOutSlowInEasing)
        ) { it },
        exit = slideOutVertically(
            animationSpec = tween(500, delayMillis = 0, easing = FastOutSlowInEasing)
        ) { it }
    ) {
        // The trailing callback of ScanningPage is answered with showSheet.
        ScanningPage(viewModel = viewModel) {
            viewModel.showSheet()
        }
    }

    // Same slide and timing as the scanning layer, driven by inDetailPage; declared later, so it
    // draws above the scanning layer if both are visible.
    AnimatedVisibility(
        visible = viewModel.inDetailPage,
        enter = slideInVertically(
            animationSpec = tween(500, delayMillis = 0, easing = FastOutSlowInEasing)
        ) { it },
        exit = slideOutVertically(
            animationSpec = tween(500, delayMillis = 0, easing = FastOutSlowInEasing)
        ) { it }
    ) {
        // The detail page's callback calls hideSheet.
        WatchDetailPage(viewModel = viewModel) {
            viewModel.hideSheet()
        }
    }

    // Declared last, so the loading dialog sits over every other layer; its text comes from
    // showLoadingTextReal.
    ShowMingLoadingDialog(
        show = viewModel.showLoadingDialog,
        text = viewModel.showLoadingTextReal,
    )
}

/**
 * Lays out the top bar over a scrolling list of device cards, or an empty-state row when no child
 * has a device.
 */
@Composable
private fun PageContent(
    onBackClicked: () -> Unit,
    model: WatchManagerViewModel,
    onGoStoreClicked: () -> Unit
) {
    val theme = MingTheme
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The right action "添加设备" is dropped when the list is empty, because the empty-state row
        // offers its own entry; both open the children sheet through showSheet.
        PureBackTopBar(
            "设备管理",
            rightText = if (model.hasWatchChildren.isEmpty()) null else "添加设备",
            onRightClicked = { model.showSheet() },
            onBackClicked = onBackClicked
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (model.hasWatchChildren.isNotEmpty()) {
                // Each child gets a heading made from its name plus "的设备", followed by a single
                // card.
                model.hasWatchChildren.forEach {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        MingText(
                            text = it.name + "的设备",
                            modifier = Modifier.padding(vertical = 12.dp),
                            color = theme.colors.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // A card counts as connected only when the child's braceletMac equals the
                        // mac of currentConnectDevice; every other child gets the disconnected
                        // card.
                        if (it.braceletMac == model.currentConnectDevice?.mac) {
                            ConnectedDeviceCard(model, it, theme)
                        } else {
                            DisconnectedDeviceCard(model, it, theme)
                        }
                    }
                }
            } else {
                // Empty state: the whole row is clickable and opens the children sheet, just like
                // the top bar action does when the list is not empty.
                Spacer(modifier = Modifier.height(30.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(theme.colors.backgroundLight)
                        .clickNoRipple {
                            model.showSheet()
                        }
                        .padding(horizontal = 12.dp, vertical = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    MingText(
                        text = "暂未添加设备",
                        modifier = Modifier,
                        color = theme.colors.textTertiary,
                        fontSize = 16.sp
                    )
                    // The weighted spacer takes the free width, pushing "去添加" and the arrow to the
                    // right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    MingText(
                        text = "去添加",
                        modifier = Modifier,
                        color = theme.colors.primary,
                        fontSize = 16.sp
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right), "",
                        tint = theme.colors.primary
                    )
                }
            }

        }
    }
}

/**
 * Card for the child whose bracelet matches the connected device; tapping anywhere on it calls
 * selectDetail with that child, and the battery figures come from currentConnectDevice, not from
 * the child.
 */
@Composable
private fun ConnectedDeviceCard(
    model: WatchManagerViewModel,
    it: Child,
    theme: MingTheme
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.colors.backgroundLight)
            .clickNoRipple {
                model.selectDetail(it)
            }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = R.mipmap.pic_watch_a1), "",
            modifier = Modifier.size(80.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            MingText(
                text = "启明同学健康手环",
                modifier = Modifier,
                color = theme.colors.textPrimary,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_ble), "",
                    tint = theme.colors.textTertiary
                )
                Spacer(modifier = Modifier.width(2.dp))
                MingText(
                    text = "已连接",
                    modifier = Modifier,
                    color = theme.colors.textTertiary,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Read once into a local so the null check lets device be used as non-null inside
                // the block.
                val device = model.currentConnectDevice
                if (device != null) {
                    // Bar width is 16.dp scaled by battery/100: battery 50 gives 8.dp and 100
                    // gives the full 16.dp, while an out-of-range value such as -1 falls back to
                    // the full width. Values 0 to 20 use the error colour, so 15 is drawn as error
                    // while 21 or a negative reading stays tertiary.
                    Box(modifier = Modifier) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_battery), "",
                            tint = theme.colors.textTertiary
                        )
                        // 按电量比例绘制电量条，低电量时显示为错误色
                        Spacer(
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 3.dp)
                                .size(
                                    width = if (device.data.battery in 0..100) 16.dp * device.data.battery / 100f else 16.dp,
                                    height = 6.dp
                                )
                                .background(
                                    if (device.data.battery in 0..20) theme.colors.error else theme.colors.textTertiary,
                                    RoundedCornerShape(1.5.dp)
                                )
                        )
                    }
                    Spacer(modifier = Modifier.width(2.dp))
                    // The percentage is shown only for values in 0..100, so an out-of-range
                    // reading shows a full grey bar with no number.
                    if (device.data.battery in 0..100) {
                        MingText(
                            text = "${device.data.battery}%",
                            modifier = Modifier,
                            color = theme.colors.textTertiary,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
        // The weighted spacer pushes "设置" to the right edge; the label has no click handler of its
        // own, so a tap there reaches the row and opens the detail page.
        Spacer(modifier = Modifier.weight(1f))
        MingText(
            text = "设置",
            modifier = Modifier,
            color = theme.colors.primary,
            fontSize = 14.sp
        )
    }
}

/**
 * Card for a child whose bracelet is not the connected device; it uses the greyed watch and
 * Bluetooth images, and tapping it opens the children sheet instead of the detail page.
 */
@Composable
private fun DisconnectedDeviceCard(
    model: WatchManagerViewModel,
    it: Child,
    theme: MingTheme
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.colors.backgroundLight)
            .clickNoRipple {
                model.showSheet()
            }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = R.mipmap.pic_watch_a1_un), "",
            modifier = Modifier.size(80.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            MingText(
                text = "启明同学健康手环",
                modifier = Modifier,
                color = theme.colors.textTertiary,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_ble_un), "",
                    tint = theme.colors.textTertiary
                )
                Spacer(modifier = Modifier.width(2.dp))
                MingText(
                    text = "未连接",
                    modifier = Modifier,
                    color = theme.colors.textTertiary,
                    fontSize = 14.sp
                )
                // A fixed 40.dp gap, not a weight, so "重新连接" follows the status text rather than
                // sitting at the row's end.
                Spacer(modifier = Modifier.width(40.dp))
                MingText(
                    text = "重新连接",
                    modifier = Modifier
                        .clickNoRipple {
                            model.showSheet()
                        },
                    color = theme.colors.primary,
                    fontSize = 14.sp
                )
            }
        }
    }
}
