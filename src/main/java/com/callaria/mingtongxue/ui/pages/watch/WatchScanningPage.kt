/*
 * Draws the screens and sheets for linking a band to a child, and keeps all of their state in
 * WatchManagerViewModel. ChildSheetContent lets the user pick one of viewModel.children. On
 * confirm it either enters scanning at once or, if Bluetooth is off, calls willInScanPage and then
 * asks the system to turn Bluetooth on through the caller's launcher. ScanningPage spins an image
 * while viewModel.inScanningPage is true and lists viewModel.newDevices as WatchFoundItem rows;
 * tapping a row calls bindForChild. ScanningPage and TipsSheet also show notice sheets that close
 * by clearing a view-model flag.
 */
package com.callaria.mingtongxue.ui.pages.watch

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ble.MingDevice
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

/**
 * The caller owns the launcher, so what happens after the Bluetooth-enable request returns is up
 * to the caller's result callback, not this sheet.
 */
@Composable
fun ChildSheetContent(
    viewModel: WatchManagerViewModel,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onAddStudentClicked: () -> Unit
) {
    val colors = MingTheme.colors
    // The status-bar and navigation-bar insets come after the 24dp padding in the chain, so they
    // add to it rather than replace it.
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(
            color = colors.backgroundLight,
            shape = RoundedCornerShape(
                topStart = 12.dp,
                topEnd = 12.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )
        )
        .padding(horizontal = 12.dp, vertical = 24.dp)
        .statusBarsPadding()
        .navigationBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        MingText(text = "关联孩子", color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.height(8.dp))
        MingText(text = "请选择佩戴手环的孩子", color = colors.textTertiary, fontSize = 14.sp)
        // With no children the sheet shows an empty state whose second button leads to adding a
        // child, so there is never a confirm button with nothing to select.
        if (viewModel.children.isNotEmpty()) {
            // Only this inner column scrolls, and it holds both the child rows and the buttons, so
            // a long list pushes the buttons down while the two headings stay put.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                for (child in viewModel.children) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // Selection is matched by id, not by object identity, so a child object with
                    // the same id as selectedChild still shows as selected.
                    val selected = child.id == viewModel.selectedChild?.id
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .clickNoRipple {
                            // Tapping anywhere on the row replaces selectedChild, so at most one
                            // child is selected at a time.
                            viewModel.selectedChild = child
                        }
                        .background(if (selected) colors.background else colors.backgroundLight)
                        .padding(horizontal = 12.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        // onClick is null, so the radio only shows state; taps are handled by the
                        // row's clickNoRipple, which avoids two click targets for one choice.
                        RadioButton(
                            selected = selected,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = colors.primary,
                                unselectedColor = colors.textTertiary
                            )
                        )

                        Spacer(modifier = Modifier.width(8.dp))
                        MingText(
                            text = child.name,
                            color = if (child.id == viewModel.selectedChild?.id) colors.primary else colors.textTertiary,
                            fontSize = 16.sp,
                            overflow = TextOverflow.Ellipsis, maxLines = 1
                        )
                        // The weighted spacer pushes the device icon to the row's right end, and
                        // its 8dp minimum keeps a gap when a long name fills the row.
                        if (child.hasBracelet) {
                            Spacer(modifier = Modifier.weight(1f).widthIn(min = 8.dp))
                            Icon(painter = painterResource(id = R.drawable.ic_device_mini), contentDescription = "", tint = colors.textTertiary)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                Row(verticalAlignment = Alignment.Top) {
                    MingButton(
                        modifier = Modifier.weight(1f),
                        text = "取消",
                        backgroundColor = colors.textSecondary
                    ) {
                        viewModel.hideSheet()
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    MingButton(modifier = Modifier.weight(1f), text = "确定") {

                        // Confirming with nothing selected shows a toast and returns early,
                        // leaving the sheet open.
                        if (viewModel.selectedChild == null) {
                            showToast("请先选择需要关联的孩子")
                            return@MingButton
                        }
                        // The sheet is hidden before the Bluetooth check, so it closes in both of
                        // the branches that follow.
                        viewModel.hideSheet()
                        // If Bluetooth is already on, scanning starts at once. Otherwise
                        // willInScanPage is called before the system enable dialog is launched,
                        // and this branch does not call inScanPage itself.
                        if (viewModel.checkBleEnable()) {
                            viewModel.inScanPage()
                        } else {
                            viewModel.willInScanPage()
                            launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                        }
                    }
                }
            }
        } else {
            // Color.Unspecified leaves the empty-state picture in its own colors instead of
            // tinting it with one color.
            Icon(painter = painterResource(id = R.drawable.pic_null_friend), "空空", Modifier.size(120.dp), tint = Color.Unspecified)
            Spacer(modifier = Modifier.height(8.dp))
            MingText(text = "暂未绑定孩子", color = colors.textTertiary, fontSize = 14.sp)
            Spacer(modifier = Modifier.height(24.dp))
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                MingButton(
                    modifier = Modifier.weight(1f),
                    text = "取消",
                    backgroundColor = colors.textSecondary
                ) {
                    viewModel.hideSheet()
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Unlike cancel, this button does not call hideSheet; closing the sheet is left to
                // onAddStudentClicked.
                MingButton(modifier = Modifier.weight(1f), text = "去绑定") {
                    onAddStudentClicked()
                }
            }
        }
    }
}

/**
 * The spin animation, the device list and the cannot-bind sheet all read view-model fields, so
 * changes made by the scanner and by binding logic show up here without extra wiring.
 */
@Composable
fun ScanningPage(viewModel: WatchManagerViewModel, onBackClicked: () -> Unit) {
    // The Unit key runs this once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.isSystemBarsVisible = true
    }
    UmengPage("设备扫描页")
    val colors = MingTheme.colors
    // The angle is remembered, so rotation built up over time survives recomposition and is not
    // reset to zero.
    val angle = remember { Animatable(0f) }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top) {
        PureBackTopBar(title = "添加设备", onBackClicked = onBackClicked)
        // Keyed on inScanningPage, so each change to the flag cancels the running effect and
        // starts this block again with the new value.
        LaunchedEffect(viewModel.inScanningPage) {
            if (viewModel.inScanningPage) {
                // The target is the current angle plus 360 over 8000ms with linear easing, and
                // Restart replays that same span: from 0 it turns 0→360 at 45° per second and
                // loops. Starting from 100 it loops 100→460, which looks the same on screen.
                angle.animateTo(
                    angle.value + 360f,
                    infiniteRepeatable(
                        tween(durationMillis = 8000, easing = LinearEasing),
                        RepeatMode.Restart
                    )
                )
            } else {
                // stop() freezes the image at its current angle, and the next start continues from
                // that angle.
                angle.stop()
            }
        }
        AsyncImage(
            model = R.mipmap.pic_scanning,
            contentDescription = "播放",
            modifier = Modifier
                .padding(24.dp)
                .size(200.dp)
                .clip(CircleShape)
                .rotate(angle.value),//旋转
            contentScale = ContentScale.Crop,
        )
        MingText(text = "正在搜寻设备...", color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.height(12.dp))
        MingText(text = "请确保当前设备，充电激活，并且靠近手机", color = colors.textTertiary, fontSize = 14.sp)
        Spacer(modifier = Modifier.height(18.dp))
        // Each entry of newDevices becomes one tappable WatchFoundItem row; the list is rebuilt
        // from whatever the view model holds at composition.
        LazyColumn() {
            val devices = viewModel.newDevices
            items(devices) { device ->
                WatchFoundItem(device, viewModel)
            }
        }
    }
        // Both a dismiss gesture and the cancel button close this sheet by clearing
        // showCannotBindSheet. The message shown is whatever cannotInfo holds when the sheet is
        // composed.
        BottomSheetView(visible = viewModel.showCannotBindSheet, onDismiss = { viewModel.showCannotBindSheet = false }) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colors.backgroundLight,
                    shape = RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .padding(horizontal = 12.dp, vertical = 24.dp)
                .navigationBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally) {
                MingText(text = "提示", color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold,)
                Spacer(modifier = Modifier.height(8.dp))
                MingText(text = viewModel.cannotInfo, color = colors.textPrimary, fontSize = 16.sp,)
                Spacer(modifier = Modifier.height(24.dp))
                MingButton(modifier = Modifier.fillMaxWidth(), text = "取消", backgroundColor = colors.textSecondary) {
                    viewModel.showCannotBindSheet = false
                }
            }
        }
    // System back goes to the same callback as the top bar's back arrow, so both leave the page
    // the same way.
    BackHandler {
        onBackClicked()
    }
}

/**
 * The sheet has no visible flag of its own. The caller decides when to show it, and its only
 * button closes it by clearing isShowTipSheet.
 */
@Composable
fun TipsSheet(viewModel: WatchManagerViewModel) {
    val colors = MingTheme.colors
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(
            color = colors.backgroundLight,
            shape = RoundedCornerShape(
                topStart = 12.dp,
                topEnd = 12.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )
        )
        .padding(horizontal = 12.dp, vertical = 24.dp)
        .navigationBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally) {
        MingText(text = "提示", color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold,)
        Spacer(modifier = Modifier.height(8.dp))
        MingText(
            text = "一个孩子仅可绑定一个设备，如需更换设备，要先删除孩子当前绑定的设备。",
            color = colors.textPrimary, fontSize = 16.sp, textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(24.dp))
        MingButton(modifier = Modifier.fillMaxWidth(), text = "取消", backgroundColor = colors.textSecondary) {
            viewModel.isShowTipSheet = false
        }
    }
}

/**
 * One found band: image, name and MAC, and the signal icon at the end. A tap binds it to the
 * selected child.
 */
@Composable
private fun WatchFoundItem(device: MingDevice, viewModel: WatchManagerViewModel) {
    // The 6dp padding sits before the background and click modifiers, so the gaps between cards
    // are neither drawn nor tappable. The 12dp padding after them lies inside the card and is part
    // of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(color = MingTheme.colors.backgroundLight)
            .clickNoRipple { viewModel.bindForChild(device) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The band picture and the product name are fixed, so every found device shows the same
        // image and title; only the MAC address and the signal icon differ.
        Image(painter = painterResource(R.mipmap.pic_watch_a1), contentDescription = "")
        Spacer(modifier = Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            MingText(
                text = "启明同学健康手环",
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(2.dp))
            MingText(text = device.mac, color = MingTheme.colors.textTertiary, fontSize = 14.sp)
        }
        Spacer(modifier = Modifier.weight(1f))
        // device.rssiRes picks the drawable for the signal level. With an unspecified tint the
        // icon keeps its own colors.
        Icon(
            painter = painterResource(device.rssiRes),
            contentDescription = "",
            tint = Color.Unspecified,
        )
    }
}
