/*
 * Shows a horizontal row of the view model's children above an embedded WebView whose address
 * comes from viewModel.currentUrl. Tapping a child calls selectChild and scrolls the row. A
 * listener tied to the lifecycle owner asks the page's JavaScript to refresh when a sync event
 * carries the selected child's id. Calls from JavaScript come back through a JsInterFace object:
 * one turns the page's request into a JsData for onGoDetailClicked, the other checks three
 * Bluetooth permissions and either opens device settings or sets viewModel.showAskDialog. That
 * flag drives the MingPermissionDialog at the end.
 */
package com.callaria.mingtongxue.ui.pages.childData

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.JsData
import com.callaria.mingtongxue.ui.pages.account.JsInterFace
import com.callaria.mingtongxue.ui.pages.child.ChildItemState
import com.callaria.mingtongxue.ui.pages.child.ChildItem
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.HSpacer
import com.callaria.mingtongxue.ui.views.MingPermissionDialog
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.ChildDataViewModel
import com.drake.channel.receiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun DataPage(
    scope: CoroutineScope,
    webView: WebView,
    viewModel: ChildDataViewModel = hiltViewModel(),
    onAddStudentClicked: () -> Unit,
    onGoDetailClicked: (JsData) -> Unit,
    onGoDeviceSettingClicked: () -> Unit,
) {
    //初始化界面
    val context = LocalContext.current

    //更新app状态条
    LaunchedEffect(key1 = Unit) {
        // App.activity is nullable, so with no activity set the status bar is left unchanged; the
        // Unit key runs this once each time the page enters composition.
        val systemUiController = App.activity?.systemUiController
        systemUiController?.statusBarDarkContentEnabled = true
    }

    //分析
    UmengPage("发现页")

    //接收webview刷新数据页面
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the receiver is registered again only if the owner changes,
    // and onDispose cancels the job so repeated entries don't pile up listeners.
    DisposableEffect(key1 = lifecycleOwner) {
        val receiverJob = lifecycleOwner.receiveEvent<String>("tag_device_all_data_sync") {
            mingLog(lifecycleOwner.toString())
            mingLog("receive needRegister $it")
            val currentChildId = viewModel.currentChild?.child?.id
            // The payload is a non-null String, so with no selected child (currentChildId null)
            // the check fails and nothing is refreshed; events for other children are ignored.
            if (it == currentChildId) {
                mingLog("告诉webview刷新数据（王小明）")
                // Calls a global function that the loaded page must define; the null callback
                // drops the script's return value.
                webView.evaluateJavascript("javascript:window.refreshBraceletData()", null)
            }
        }
        onDispose { receiverJob.cancel() }
    }

    // The background image is drawn first and the Column is laid over it.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = R.drawable.pic_eclipse_green,
            contentDescription = "背景",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
        )
        // animateContentSize animates height changes, for example when the child row switches
        // between the empty placeholder and the list.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HSpacer(12)

                // Remembered above the if, so the row keeps its scroll position across
                // recompositions of either branch.
                val listState = rememberLazyListState()

                // With no children only an add placeholder is shown, and it uses the same callback
                // as the trailing add item.
                if (viewModel.children.isEmpty()) {
                    ChildItem(itemState = ChildItemState.ItemEmpty, onClick = onAddStudentClicked)
                } else {
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 6.dp),
                        state = listState
                    ) {
                        itemsIndexed(viewModel.children) { index, item ->
                            ChildItem(
                                item.child.name,
                                item.child.avatar,
                                item.child.isStar,
                                item.child.pointLevel,
                                item.child.level,
                                item.child.id == viewModel.currentChild?.child?.id,
                                unSelectColor = MingTheme.colors.textPrimary,
                                onClick = {
                                    if (viewModel.currentIndex <= index) {
                                        // currentIndex is read before selectChild changes it, so
                                        // the branch compares the tapped index with the previous
                                        // selection; tapping index 5 when 3 was selected scrolls 5
                                        // to the row's start.
                                        viewModel.selectChild(index)
                                        scope.launch { listState.animateScrollToItem(index, 0) }
                                    } else {
                                        // Moving left scrolls to one before the tapped item so its
                                        // left neighbour stays visible: from 3, tapping 1 scrolls
                                        // to 0, and tapping 0 is clamped to 0.
                                        viewModel.selectChild(index)
                                        scope.launch {
                                            listState.animateScrollToItem(if (index > 0) index - 1 else 0,0)
                                        }
                                    }
                                }
                            )
                        }
                        // The add entry always follows the last child in the row.
                        item {
                            ChildItem(
                                unSelectColor = MingTheme.colors.textPrimary,
                                itemState = ChildItemState.ItemAdd,
                                onClick = onAddStudentClicked
                            )
                        }
                    }
                }
            }
            // weight(1f) gives this area all the height left under the child row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(MingTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(8.dp))
                // Built again on every recomposition, so it uses the scope, context and view model
                // of the latest pass.
                val jsInterface = object : JsInterFace{
                    //跳转目标页面
                    @JavascriptInterface
                    override fun onGoPage(pageUrl: String, pageName: String) {
                        mingLog("onGoPage:$pageName,$pageUrl")
                        // Android calls JavaScript interface methods on a bridge thread, not the
                        // UI thread, so navigation is handed to the caller's scope.
                        scope.launch {
                            mingLog("onGoPageScope:$pageName,$pageUrl")
                            // If no child is selected, JsData gets a null child together with the
                            // URL and name from the page.
                            onGoDetailClicked(JsData(viewModel.currentChild?.child, pageUrl, pageName))
                        }
                    }

                    //跳转到手环设置页
                    @JavascriptInterface
                    override fun onBraceletSetting() {
                        scope.launch {
                            // All three permissions must be granted; if any one is missing the
                            // dialog is requested instead of navigating.
                            if (XXPermissions.isGranted(
                                    context,
                                    Permission.BLUETOOTH_SCAN,
                                    Permission.BLUETOOTH_CONNECT,
                                    Permission.BLUETOOTH_ADVERTISE
                                )
                            ) {
                                onGoDeviceSettingClicked()
                            } else {
                                // This flag is the show argument of the dialog below, so setting
                                // it displays the request on the next recomposition.
                                viewModel.showAskDialog = true
                            }
                        }
                    }
                }
                // Takes the remaining height below the 8dp spacer; the interface object above is
                // what the page's JavaScript calls.
                ArticleWebView(
                    viewModel.currentUrl,
                    webView,
                    Modifier.weight(1f),
                    jsInterFace = jsInterface
                )
            }
        }
    }
    // Placed outside the Box so it is separate from the page layout, and it shows only while
    // showAskDialog is true.
    MingPermissionDialog(
        context = context,
        show = viewModel.showAskDialog,
        content = "使用手环功能需要访问您附近蓝牙设备的权限，需要取得您的授权",
        permissions = arrayOf(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_ADVERTISE),
        onDismiss = remember(viewModel) { {
            viewModel.showAskDialog = false
        } },
        callback = object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // A partial grant (all false) only shows a toast, and the user stays on this page.
                if (!all) {
                    showToast("未授予全部权限，无法配对")
                    return
                }
                onGoDeviceSettingClicked()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                // When the denial is permanent the app permission settings screen is opened for
                // the denied permissions; otherwise only a toast is shown.
                if (never) {
                    showToast("被永久拒绝授权，请手动授予访问附近设备权限")
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(context, permissions)
                } else {
                    showToast("获取访问附近设备权限失败，无法配对")
                }
            }
        }
    )
}
