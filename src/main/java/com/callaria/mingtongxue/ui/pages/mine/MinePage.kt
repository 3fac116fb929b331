/*
 * Builds the "mine" screen: a profile header with avatar, nickname, masked phone and a settings
 * icon, a pull-to-refresh list of feature entries, an optional bottom renewal banner, a
 * full-screen avatar viewer and a Bluetooth permission dialog. MinePage passes its navigation
 * callbacks down through ContentView to UserView and MyList, and MyList passes them on to Header,
 * which draws each entry with Item. The screens share state through MineViewModel (showAskDialog,
 * currentImgUrl, isShowImageFullScreen, isRefreshing) and the global AppUser, which decides what
 * is visible. The device-management path is the only gated one: it checks permissions first, and
 * navigation happens only after the dialog's callback reports every permission granted.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.MingPermissionDialog
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.RedPoint
import com.callaria.mingtongxue.ui.views.toSmallPicUrl
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.unread
import com.callaria.mingtongxue.viewmodel.MineViewModel

/**
 * Screen entry point. Every callback except device management is passed through unchanged. The
 * device-management callback is wrapped so that it runs only when the Bluetooth permissions are
 * held. Otherwise it raises the permission dialog, which later calls the same callback on success.
 */
@Composable
fun MinePage(
    model: MineViewModel = hiltViewModel(),
    onGoSettingsClicked: () -> Unit,  // 前往设置页面
    onGoChildBindingClicked: () -> Unit,  // 前往孩子绑定与共享管理页面
    onGoWatchManagerClicked: () -> Unit,  // 前往手环管理页面
    onGoVipTestClicked: () -> Unit,  // 前往会员测试页面
    onGoVipClicked: () -> Unit,  // 前往会员页面
    onGoGrowthCenterClicked: () -> Unit,  // 前往成长中心页面
    onGoGuideVideoClicked: () -> Unit, // 前往教学视频页面
    onGoPointsGiftClicked: () -> Unit, // 前往积分礼品兑换页面
) {
    UmengPage("我的页")
    // Keyed on Unit, so it runs once each time the page enters composition. If App.activity is
    // null, the safe calls skip the assignment without error.
    LaunchedEffect(Unit) {
        // 适配状态栏深色文字图标
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    val context = LocalContext.current
    // Children of a Box draw in order. The background image goes under the content, and the
    // renewal banner, aligned to the bottom, is drawn over the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // 大的背景图
        AsyncImage(
            model = R.drawable.pic_eclipse_green,
            contentDescription = "背景",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        )
        // Arguments are positional, so their order must match ContentView's parameter list
        // exactly. Swapping two of them would silently send a tap to the wrong page.
        ContentView(model,
            onGoSettingsClicked,
            onGoChildBindingClicked,
            {
                // All three Bluetooth permissions are checked together. If the check reports them
                // as not granted, the dialog is requested instead of navigating.
                if (!XXPermissions.isGranted(
                        context,
                        Permission.BLUETOOTH_SCAN,
                        Permission.BLUETOOTH_CONNECT,
                        Permission.BLUETOOTH_ADVERTISE
                    )
                ) {
                    // Only sets the flag that MingPermissionDialog below reads as its show state.
                    // The labelled return exits this lambda alone, so onGoWatchManagerClicked is
                    // not called on this path.
                    model.showAskDialog = true
                    return@ContentView
                }
                onGoWatchManagerClicked()
            },
            onGoVipTestClicked,
            onGoVipClicked,
            onGoGrowthCenterClicked,
            onGoGuideVideoClicked,
            onGoPointsGiftClicked
        )
        // 底部提醒续费的横幅
        val user = AppUser.user
        // Copying vipInfo into a local val lets the null check on the next line smart-cast it for
        // the banner body and the close handler.
        val vipInfo = user.vipInfo
        // All three conditions must hold. A non-VIP user, or a VIP whose willExpire is false,
        // never sees the banner.
        if (vipInfo != null && user.isVip && vipInfo.willExpire) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(MingTheme.colors.vipGoldenLight1)
                    .clickNoRipple(onClick = onGoVipClicked)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // weight(1f) gives the text all the width left after the spacer and close icon, so
                // a long nickname wraps instead of pushing the icon off screen. Tapping anywhere
                // else on the row goes to the VIP page.
                MingText(
                    "尊贵的${user.nickname}会员，您的VIP会员有效期将在${vipInfo.expireDays}天后失效，请立即续费>>",
                    modifier = Modifier.weight(1f),
                    color = MingTheme.colors.vipGolden,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Tapping the close icon clears willExpire on the shared vipInfo object, which is
                // the flag the banner condition above reads.
                Icon(
                    painter = painterResource(R.drawable.ic_golden_close),
                    contentDescription = "",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .clickNoRipple(onClick = {
                            vipInfo.willExpire = false
                        })
                )
            }
        }
    }
    // The viewer is composed only while currentImgUrl is non-null. It receives a one-element list
    // with the same URL as the starting image, and its visibility follows isShowImageFullScreen.
    model.currentImgUrl?.let { imgUrl ->
        FullScreenImages(
            listOf(imgUrl),
            imgUrl,
            model.isShowImageFullScreen
        ) {
            model.setShowImageFullScreen(false)
        }
    }
    // Enabled only while the viewer is open. At other times the back press falls through to the
    // default handling instead of being consumed here.
    BackHandler(model.isShowImageFullScreen) {
        // 退出全屏图片查看模式
        model.setShowImageFullScreen(false)
    }
    // Loads the page data once when the page is composed. Pull-to-refresh in MyList calls the same
    // refreshAll.
    LaunchedEffect(Unit) {
        model.refreshAll()
    }
    // onDismiss resets showAskDialog so the dialog can be raised again on the next tap. The
    // permissions listed here are the same three checked before navigation.
    MingPermissionDialog(
        context = context,
        show = model.showAskDialog,
        content = "使用手环功能需要访问您附近蓝牙设备的权限，需要取得您的授权",
        callback = object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                // A partial grant is treated as failure: a toast is shown and no navigation
                // happens.
                if (!allGranted) {
                    showToast("未授予全部权限，无法配对")
                    return
                }
                onGoWatchManagerClicked()
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                // When the user has refused permanently, the system prompt can no longer appear,
                // so the app permission settings page is opened with the denied list.
                if (doNotAskAgain) {
                    showToast("被永久拒绝授权，请手动授予访问附近设备权限")
                    XXPermissions.startPermissionActivity(context, permissions)
                } else {
                    showToast("获取访问附近设备权限失败，无法配对")
                }
            }
        },
        onDismiss = {
            model.showAskDialog = false
        },
        permissions = arrayOf(
            Permission.BLUETOOTH_SCAN,
            Permission.BLUETOOTH_CONNECT,
            Permission.BLUETOOTH_ADVERTISE
        )
    )
}

/**
 * Stacks the profile header, a 24dp gap and the list column. The list column's weight(1f) makes it
 * fill all the remaining height below the header.
 */
@Composable
private fun ContentView(
    model: MineViewModel,
    onGoSettingsClicked: () -> Unit,
    onGoChildBindingClicked: () -> Unit,
    onGoWatchManagerClicked: () -> Unit,
    onGoVipTestClicked: () -> Unit,
    onGoVipClicked: () -> Unit,
    onGoGrowthCenterClicked: () -> Unit,
    onGoGuideVideoClicked: () -> Unit,
    onGoPointsGiftClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        UserView(model, onGoSettingsClicked)
        // 间隔
        Spacer(modifier = Modifier.size(24.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(MingTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MyList(model,
                onGoChildBindingClicked,
                onGoWatchManagerClicked,
                onGoVipTestClicked,
                onGoVipClicked,
                onGoGrowthCenterClicked,
                onGoGuideVideoClicked,
                onGoPointsGiftClicked)
        }
    }
}

@Composable
private fun UserView(model: MineViewModel, onGoSettingsClicked: () -> Unit) {
    // This holds the AppUser object, not the profile. Profile fields are read through user.user,
    // and the flags such as isVisitorUser are read from AppUser directly.
    val user = AppUser
    // Modifier order matters here. The 16dp top padding is applied after statusBarsPadding, so it
    // sits below the status-bar inset rather than inside it.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .statusBarsPadding()
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // 我的头像
        val avatarUrl = user.user.avatar?.toSmallPicUrl(80)
        // A null avatar gives a null model, so nothing is loaded. A tap only sets the full-screen
        // flag; the viewer in MinePage appears only if currentImgUrl is also non-null.
        AsyncImage(
            model = avatarUrl,
            contentDescription = "我的头像",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(60.dp)
                .aspectRatio(1f)
                .clip(CircleShape)
                .border(
                    width = 2.dp,
                    color = MingTheme.colors.backgroundLight,
                    shape = CircleShape
                )
                .clickNoRipple(onClick = { model.setShowImageFullScreen(true) })
        )
        // weight(1f) takes the width between avatar and settings icon, keeping the icon pinned to
        // the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                MingText(
                    text = user.user.nickname,
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // Visitor accounts have no phone line shown.
            if (!user.isVisitorUser) {
                MingText(
                    text = "账号: ${user.user.mosaicPhone}",
                    modifier = Modifier.padding(top = 4.dp),
                    color = MingTheme.colors.textSecondary,
                    fontSize = 14.sp,
                )
            }
        }
        // The settings icon gets an unread marker driven by appUpdateData.isNewPoint.
        val appUpdateData = AppUser.appUpdateData
        Icon(
            modifier = Modifier
                .unread(appUpdateData.isNewPoint, MingTheme.colors.badge, isIcon = true)
                .clickNoRipple(onClick = onGoSettingsClicked),
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = "设置",
            tint = MingTheme.colors.textPrimary
        )
    }
}

@Composable
private fun MyList(
    model: MineViewModel,
    onGoChildBindingClicked: () -> Unit,
    onGoWatchManagerClicked: () -> Unit,
    onGoVipTestClicked: () -> Unit,
    onGoVipClicked: () -> Unit,
    onGoGrowthCenterClicked: () -> Unit,
    onGoGuideVideoClicked: () -> Unit,
    onGoPointsGiftClicked: () -> Unit
) {
    // remember keeps the State object obtained on first composition. Reading it through the
    // delegate recomposes this function whenever its value changes.
    val isRrefreshing by remember { model.isRefreshing }
    // The remembered list state keeps the scroll position across recompositions.
    val listState = rememberLazyListState()
    PullRefresh(
        refreshing = isRrefreshing,
        onRefresh = { model.refreshAll() }
    ) {
        // The whole menu is one lazy item. This gives PullRefresh a scrollable child to take the
        // drag gesture from.
        LazyColumn(state = listState) {
            item {
                Header(onGoChildBindingClicked,
                    onGoWatchManagerClicked,
                    onGoVipTestClicked,
                    onGoGrowthCenterClicked,
                    onGoGuideVideoClicked,
                    onGoPointsGiftClicked)
            }
        }
    }
}

/**
 * Each conditional entry draws its own divider, placed to match the always-present binding entry.
 * For example, with only hasStandardClassChild true, the output is: binding, divider, device
 * management. Dividers therefore appear only between entries and never at either end.
 */
@Composable
internal fun Header(
    onGoChildBindingClicked: () -> Unit,
    onGoWatchManagerClicked: () -> Unit,
    onGoVipTestClicked: () -> Unit,
    onGoGrowthCenterClicked: () -> Unit,
    onGoGuideVideoClicked: () -> Unit,
    onGoPointsGiftClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val user = AppUser
        // The growth center comes first, and its divider follows it because the binding entry
        // below is always shown.
        if (user.hasCertifyMyChild) {
            Item(R.drawable.ic_user_growth_center, "成长中心", onClick = onGoGrowthCenterClicked)
            // 分隔线
            Divider(
                thickness = 1.dp,
                color = MingTheme.colors.divider,
                modifier = Modifier.padding(vertical = 16.dp, horizontal = 0.dp),
            )
        }
        // 成员绑定与共享
        Item(R.drawable.ic_user_binding,
            "成员绑定与共享",
            user.hasChildShared, // 有无被共享
            onClick = onGoChildBindingClicked)
        if (user.hasStandardClassChild) {
            // 分隔线
            Divider(
                thickness = 1.dp,
                color = MingTheme.colors.divider,
                modifier = Modifier.padding(vertical = 16.dp, horizontal = 0.dp),
            )
            // 手环管理
            Item(R.drawable.ic_user_watch, "设备管理", onClick = onGoWatchManagerClicked)
        }
        // Uses the same flag as the growth center, so the two entries always appear or disappear
        // together.
        if (user.hasCertifyMyChild) {
            // 分隔线
            Divider(
                thickness = 1.dp,
                color = MingTheme.colors.divider,
                modifier = Modifier.padding(vertical = 16.dp, horizontal = 0.dp),
            )
            Item(R.drawable.ic_user_points_gift,
                stringResource(R.string.points_gift),
                onClick = onGoPointsGiftClicked)
        }
        // 教学视频
        if (user.user.isTeacher || user.hasCertifyChild) {
            // 分隔线
            Divider(
                thickness = 1.dp,
                color = MingTheme.colors.divider,
                modifier = Modifier.padding(vertical = 16.dp, horizontal = 0.dp),
            )
            // 教学视频
            Item(R.drawable.ic_user_video, "教学视频", onClick = onGoGuideVideoClicked)
        }
    }
}

/**
 * One tappable menu row made of icon, title, a flexible gap, an optional red dot and an arrow. The
 * title also serves as the icon's content description and is part of the arrow's description.
 */
@Composable
private fun Item(
    @DrawableRes iconId: Int,
    title: String,
    showRed: Boolean = false,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickNoRipple(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = title,
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(8.dp))
        MingText(
            text = title,
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp
        )
        // The weighted spacer takes all leftover row width. This pushes the dot and arrow to the
        // end whatever the title length.
        Spacer(modifier = Modifier.weight(1f))
        // When showRed is true, a 4dp dot plus a 4dp gap come before the arrow; otherwise the
        // arrow directly follows the spacer.
        if (showRed) {
            RedPoint(
                size = 4.dp, color = MingTheme.colors.error
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "进入$title",
            tint = MingTheme.colors.textTertiary
        )
    }
}
