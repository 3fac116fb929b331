/*
 * Builds the settings screen: a fixed top bar over a scrolling list of grouped rows, where each
 * tap goes either to a navigation callback or to a SettingViewModel action. SettingsPage wraps the
 * list in a modal bottom sheet that asks the user to confirm logout. The list's logout button only
 * opens that sheet, and only the sheet's confirm button calls model.logout(). The caller's
 * onLogout is handed to the model once, on first composition. The update dialog, the loading
 * dialog and the cache row all read their values from the model on each recomposition.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.activity.compose.BackHandler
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.MingAppUpdateDialog
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.RedPoint
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.SettingViewModel
import kotlinx.coroutines.launch

@Composable
fun SettingsPage(
    model: SettingViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onUserInfoClicked: () -> Unit,
    onUserAccountClicked: () -> Unit,
    onStudentPushClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onUserServiceAgreementClicked: () -> Unit,
    onAboutUsClicked: () -> Unit,
    onFeedbackSettingClicked: () -> Unit,
    onLogout: () -> Unit,
) {
    // Keyed on Unit, so this runs once when the page enters composition, not on every
    // recomposition; if App.activity or its controller is null, the safe calls make it do nothing.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    UmengPage("设置页")
    // Because the key never changes, the model keeps whichever onLogout lambda was passed first,
    // even if a later recomposition supplies a different one.
    LaunchedEffect(Unit) {
        model.putLogoutCallback(onLogout)
    }
    // The sheet starts hidden. show() and hide() are suspend functions, so every call to them is
    // launched on the scope remembered below.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Drag gestures are off, so the sheet closes only through its cancel button, its confirm
    // button or the back handler.
    ModalBottomSheetLayout(
        sheetState = state,
        sheetGesturesEnabled = false,
        sheetContent = {
            AskTwoButtonSheet(
                title = "提示",
                content = "确定要退出当前账号吗",
                cancelText = "取消", okText = "退出",
                okColor = MingTheme.colors.error,
                onCancelClicked = {
                    scope.launch {
                        state.hide()
                    }
                },
                onOkClicked = {
                    model.logout()
                    scope.launch {
                        // model.logout() is called before the hide starts, and the sheet hides
                        // whatever logout does.
                        state.hide()
                    }
                },
            )
        },
    ) {
        // Arguments are mostly positional, so they must follow ContentPage's parameter order.
        // onLogout is named but sits in its own eighth slot, which is what lets model and
        // onFeedbackSettingClicked follow it positionally. Here the caller's onLogout is replaced
        // by a lambda that only shows the confirmation sheet.
        ContentPage(
            onBackClicked,
            onUserInfoClicked,
            onUserAccountClicked,
            onStudentPushClicked,
            onPrivacyPolicyClicked,
            onUserServiceAgreementClicked,
            onAboutUsClicked,
            onLogout = {
                scope.launch {
                    state.show()
                }
            },
            model,
            onFeedbackSettingClicked,

            )
    }
    // Back closes the logout sheet while it is shown
    BackHandler(state.isVisible) {
        // While the sheet is hidden, this handler is disabled and back presses fall through to any
        // handler beneath it.
        scope.launch {
            state.hide()
        }
    }
    // The dialog's data comes from the shared AppUser.appUpdateData, not from the model.
    // Dismissing it clears the model flag so the dialog does not reappear on the next
    // recomposition.
    MingAppUpdateDialog(
        show = model.willShowUpdateDialog,
        appUpdate = AppUser.appUpdateData,
        onDismiss = { model.setWillShowUpdateDialog(false) }
    )
    // Visibility follows model.showLoadingDialog each time the page recomposes.
    ShowMingLoadingDialog(model.showLoadingDialog)
}

/**
 * Lays out the top bar and a 12dp gap, then a scrolling column holding three grouped cards and a
 * logout button. Most rows just forward to a callback. Only the privacy, update and cache rows do
 * extra work here.
 */
@Composable
private fun ContentPage(
    onBackClicked: () -> Unit,
    onUserInfoClicked: () -> Unit,
    onUserAccountClicked: () -> Unit,
    onStudentPushClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onUserServiceAgreementClicked: () -> Unit,
    onAboutUsClicked: () -> Unit,
    onLogout: () -> Unit,
    model: SettingViewModel,
    onFeedbackSettingClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.backgroundLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SimpleBackTopBar(
            title = "设置", onBackClicked = onBackClicked,
        )
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        // Only this inner column scrolls, so the top bar and spacer stay in place.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Modifier order matters here. Padding before background leaves a 12dp uncoloured
            // margin at the sides and bottom, and fillMaxWidth then fills the width that remains.
            Column(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .padding(horizontal = 12.dp)
                    .background(MingTheme.colors.backgroundLight)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SimpleItem("个人资料", onClick = onUserInfoClicked)
                Divider(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MingTheme.colors.divider,
                    thickness = 1.dp,
                )
                SimpleItem("账号与安全", onClick = onUserAccountClicked)
                Divider(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MingTheme.colors.divider,
                    thickness = 1.dp,
                )
                SimpleItem("消息通知", onClick = onStudentPushClicked)
            }
            Column(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .padding(horizontal = 12.dp)
                    .background(MingTheme.colors.backgroundLight)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The dot reflects isNewPrivacyVersion as read when the row is composed. On tap,
                // saveCurrentVersion() runs first and navigation second.
                SimpleItem(
                    "隐私政策",
                    showRed = AppUser.appUpdateData.isNewPrivacyVersion,
                ) {
                    AppUser.appUpdateData.saveCurrentVersion()
                    onPrivacyPolicyClicked()
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MingTheme.colors.divider,
                    thickness = 1.dp,
                )
                SimpleItem(
                    "用户服务协议",
                ) {
                    onUserServiceAgreementClicked()
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MingTheme.colors.divider,
                    thickness = 1.dp,
                )
                SimpleItem(
                    "反馈浮窗",
                    onClick = onFeedbackSettingClicked
                )
            }
            Column(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .padding(horizontal = 12.dp)
                    .background(MingTheme.colors.backgroundLight)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Shows versionName as trailing text, plus a red dot when isNewVersion is true. A
                // tap only asks the model for update info; the dialog in SettingsPage appears if
                // the model then sets willShowUpdateDialog.
                SimpleItem2(
                    "检查更新", AppUser.appUpdateData.versionName,
                    AppUser.appUpdateData.isNewVersion,
                ) {
                    model.getUpdate()
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MingTheme.colors.divider,
                    thickness = 1.dp,
                )
                //清理缓存
                val context = LocalContext.current
                // cacheInfo is a pair: second is the text shown on the right, and first selects
                // the branch. For example, first == true shows the toast and skips cleanCache();
                // false calls cleanCache().
                SimpleItem2("清理缓存", model.cacheInfo.second) {
                    if (model.cacheInfo.first) {
                        showToast("没有什么好清理的")
                    } else {
                        model.cleanCache()
                    }
                    // These two deletions run on every tap, in both branches, including when the
                    // toast says there is nothing to clean. deleteDatabase returns false for a
                    // missing file, and that result is ignored.
                    context.deleteDatabase("webview.db")
                    context.deleteDatabase("webviewCache.db")
                }
            }
            // There are two padding layers. The outer 12dp margins come before the background, and
            // the inner 12/16dp padding comes after it, so the coloured block and its click area
            // include the space around the text. Tapping calls the onLogout passed in, which from
            // SettingsPage only opens the confirmation sheet.
            Box(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .padding(horizontal = 12.dp)
                    .background(MingTheme.colors.backgroundLight)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 16.dp)
                    .clickNoRipple {
                        onLogout()
                    },
                contentAlignment = Alignment.Center
            ) {
                MingText(
                    text = "退出账号",
                    color = MingTheme.colors.error,
                    fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * A single row: the title on the left, then a weight(1f) spacer that pushes the optional red dot
 * and the arrow to the right edge. Padding is applied before clickNoRipple, so the outer 12/16dp
 * band around the row does not respond to taps.
 */
@Composable
private fun SimpleItem(
    title: String,
    showRed: Boolean = false,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 16.dp)
            .clickNoRipple {
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MingText(
            text = title,
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp
        )
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // The dot sits to the left of the arrow, with a 4dp gap between them.
        if (showRed) {
            RedPoint(4.dp, color = MingTheme.colors.error)
            Spacer(modifier = Modifier.size(4.dp))
        }
        //箭头
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "进入$title",
            tint = MingTheme.colors.textTertiary,
        )
    }

}

/**
 * Same layout and click area as SimpleItem, but it shows trailing value text instead of an arrow.
 * Here the 4dp spacer comes before the red dot, placing the dot after the text.
 */
@Composable
private fun SimpleItem2(
    title: String,
    content: String,
    showRed: Boolean = false,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 16.dp)
            .clickNoRipple {
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MingText(
            text = title,
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp
        )
        Spacer(
            modifier = Modifier.weight(1f)
        )
        MingText(
            text = content,
            color = MingTheme.colors.textTertiary,
            fontSize = 16.sp
        )
        if (showRed) {
            Spacer(modifier = Modifier.width(4.dp))
            RedPoint(4.dp, color = MingTheme.colors.error)
        }

    }

}
