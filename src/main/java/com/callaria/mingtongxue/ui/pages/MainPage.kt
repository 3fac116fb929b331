/*
 * Builds the app's main screen as a Scaffold whose bottom bar and nav host share one locally owned
 * NavController, with dialogs on top driven by MainViewModel flags. The caller passes MutableState
 * flags (refreshChildren, navToStore, needRefreshNoticeData) as one-shot requests: each has a
 * LaunchedEffect keyed on its value that does the work and then sets it back to false. When
 * AppUser.isNoPermissionUser is set, the tabbed layout is swapped for NoStudentPage, which offers
 * binding a child, a retry on failure, or logout through a bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.JsData
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.ui.HomeSchoolPageState
import com.callaria.mingtongxue.ui.MingNavHostNoAni
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.BottomBarView
import com.callaria.mingtongxue.ui.views.BottomItemScreen
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.viewmodel.HomeViewModel
import com.callaria.mingtongxue.viewmodel.MainViewModel
import com.callaria.mingtongxue.viewmodel.MineViewModel
import com.callaria.mingtongxue.viewmodel.MingViewModel
import com.callaria.mingtongxue.ui.views.MingButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun MainPage(
    mingViewModel: MingViewModel,
    refreshChildren: MutableState<Boolean>,
    navToStore: MutableState<Boolean>,
    needRefreshNoticeData: MutableState<Boolean>,
    model: MainViewModel = hiltViewModel(),
    onGoSaveEyeClicked: () -> Unit,
    onGoKnowledgeDetailClicked: (KnowledgeDetail) -> Unit,
    onGoNoticeClicked: (HomeNoticeFullData, List<MingMessage>) -> Unit,
    onGoSearchClicked: () -> Unit,
    onGoSettingsClicked: () -> Unit,
    onGoChildBindingClicked: () -> Unit,
    onAddStudentClicked: () -> Unit,
    onGoHomeSchoolClicked: (HomeSchoolPageState) -> Unit,
    onGoPlayerClicked: (EyeExercise) -> Unit,
    onGoDetailClicked: (JsData) -> Unit,
    onGoWatchManagerClicked: () -> Unit,
    onGoVipTestClicked: () -> Unit,
    onGoVipClicked: () -> Unit,
    onGoKefuClicked: (String) -> Unit,
    onGoGrowthCenterClicked: (Child?) -> Unit,
    onGoPointsGiftClicked: (String?) -> Unit,
    onGoGuideVideoClicked: () -> Unit,
    onGoFirstBingStudentClicked: () -> Unit,
    onNewUserLogout: () -> Unit,
) {
    // The context is used for the permission request and to construct the shared WebView below.
    val context = LocalContext.current

    // This controller is shared by the bottom bar, the nav host and the navToStore effect, so all
    // three act on the same back stack.
    val main_controller = rememberNavController()

    // hiltViewModel resolves against the nearest ViewModelStoreOwner, so these instances outlive
    // recomposition and are handed to every tab through MainNavGraph.
    val homeViewModel = hiltViewModel<HomeViewModel>()

    val mineViewModel = hiltViewModel<MineViewModel>()

    // Runs once on first composition and again whenever isNewUser changes, so notice info is
    // reloaded after the user type is known.
    LaunchedEffect(model.isNewUser) {
        model.refreshHomeNoticeInfo()
    }

    // Relaunches whenever jiaoxue changes; a null value is skipped, so only a loaded exercise is
    // forwarded to the shared MingViewModel.
    LaunchedEffect(homeViewModel.jiaoxue) {
        homeViewModel.jiaoxue?.let {
            mingViewModel.setJiaoxueEyeExercise(it)
        }
    }

    // One-shot pattern: the caller sets true, the effect refreshes and writes false, and the
    // effect restarts with false and does nothing. The next true triggers it again.
    LaunchedEffect(needRefreshNoticeData.value) {
        if (needRefreshNoticeData.value) {
            model.refreshHomeNoticeInfo()
            needRefreshNoticeData.value = false
        }
    }


    //通知栏权限是否开启
    LaunchedEffect(Unit) {
            // The Unit key makes this request run only once each time MainPage enters composition;
            // the outcome is passed to MainPagePermissionCallback.
            XXPermissions.with(context).permission("android.permission.POST_NOTIFICATIONS")
                .request(MainPagePermissionCallback())
    }

    // Standard bottom-tab navigation: popUpTo the start destination with saveState keeps the back
    // stack from growing with each tab switch, launchSingleTop avoids a second copy of the store
    // tab, and restoreState brings back its saved state.
    LaunchedEffect(navToStore.value) {
        if (navToStore.value) {
            main_controller.navigate(BottomItemScreen.MINGPIN.route) {
                popUpTo(main_controller.graph.findStartDestination().id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
            // Resetting the flag lets the same request be sent again later; without it a second
            // true would not change the key and the effect would not rerun.
            navToStore.value = false
        }
    }

    // remember keeps a single WebView across recompositions, so the page it holds is not reloaded
    // each time the graph redraws.
    val view = remember { WebView(context) }

    // This scope is cancelled when MainPage leaves composition, so work launched by tabs stops
    // with it.
    val scope = rememberCoroutineScope()

    // New users never call refreshChildren, but the flag is still cleared so a later request can
    // fire.
    LaunchedEffect(refreshChildren.value) {
        if (refreshChildren.value) {
            if (!model.isNewUser) {
                model.refreshChildren()
            }
            refreshChildren.value = false
        }
    }

    // This check picks the whole layout: the tabbed Scaffold for users with access, otherwise the
    // child-binding page.
    if (!AppUser.isNoPermissionUser) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.backgroundLight)
                .navigationBarsPadding(),
            bottomBar = {
                BottomBarView(
                    model.notice,
                    main_controller,
                    EmptyActionFirst,
                    EmptyActionSecond,
                    LoadChildrenFirst(mingViewModel),
                    LoadChildrenSecond(mingViewModel))
            }
        ) {
            // Navigation starts on the home route; the padding from Scaffold keeps tab content
            // above the bottom bar.
            MingNavHostNoAni(
                Modifier.padding(it),
                main_controller,
                Page.HomePage.route
            ) {
                // MainNavGraph returns a builder that is applied to this nav host's scope, wiring
                // every tab to the shared view models and callbacks.
                MainNavGraph(
                    model,
                    homeViewModel,
                    onGoSaveEyeClicked,
                    onGoKnowledgeDetailClicked,
                    onGoNoticeClicked,
                    onGoSearchClicked,
                    onGoHomeSchoolClicked,
                    onGoPlayerClicked,
                    onGoGrowthCenterClicked,
                    onGoPointsGiftClicked,
                    main_controller,
                    onAddStudentClicked,
                    scope,
                    view,
                    onGoDetailClicked,
                    onGoWatchManagerClicked,
                    mineViewModel,
                    onGoSettingsClicked,
                    onGoChildBindingClicked,
                    onGoVipTestClicked,
                    onGoVipClicked,
                    onGoGuideVideoClicked,
                    onGoKefuClicked
                ).invoke(this)
            }
        }
    } else {
        // Until childrenLoaded is true this branch draws nothing, so the page stays blank rather
        // than showing the wrong prompt.
        if (model.childrenLoaded) {
            NoStudentPage(model, onGoFirstBingStudentClicked, onNewUserLogout)
        }
    }

    // The dialogs sit outside the branch above, so they can appear over either the tabs or
    // NoStudentPage.
    if (model.isShowDeleteNoticeDialog) {
        Dialog(onDismissRequest = { model.closeNoticeDialog() }) {
            Card(
                shape = shapes.large,
                elevation = 8.dp
            ) {
                DeleteNoticeContent(model)()
            }
        }
    }

    // The store prompt needs both the flag and a non-null App.iwxapi; if iwxapi is null the flag
    // is set but no dialog appears.
    if (model.isShowGoStoreAskDialog && (App.iwxapi != null)) {
        Dialog(onDismissRequest = { model.closeGoStoreAskDialog() }) {
            Card(
                shape = shapes.large,
                elevation = 8.dp
            ) {
                GoStoreAskDialogContent(model)
            }
        }
    }

    // Always composed; the flag alone decides whether the loading overlay is visible.
    ShowMingLoadingDialog(model.showLoadingDialog)
}

/**
 * Shows one of two states depending on childrenInfoGot: a bind prompt with bind and logout
 * buttons, or a network-error message with a retry button. Logout is confirmed through a modal
 * sheet that starts hidden and has gestures disabled, so only its two buttons or the back key
 * close it. The confirm action hides the sheet, then calls the view model and onNewUserLogout.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NoStudentPage(viewModel: MainViewModel, onGoFirstBingStudentClicked: () -> Unit, onNewUserLogout: () -> Unit) {
    val sheetState: ModalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope: CoroutineScope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetContent = {
            AskTwoButtonSheet(
                "提示",
                "确定要退出当前账号吗",
                "取消",
                "退出",
                MingTheme.colors.error,
                NoStudentSheetDismiss(scope, sheetState),
                HideSheetAndLogout(scope, sheetState, viewModel, onNewUserLogout)
            )
        },
        sheetState = sheetState,
        sheetGesturesEnabled = false
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.backgroundLight),
            contentAlignment = Alignment.Center
        ) {
            // Aligned to the top of the Box, so it stays at the top while the Column below is
            // centered.
            MingText(
                text = "登录成功",
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(top = 8.dp)
                    .align(Alignment.TopCenter),
                color = MingTheme.colors.textPrimary,
                fontSize = 20.sp,
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //警告图标
                AsyncImage(
                    if (viewModel.childrenInfoGot) R.drawable.ic_warning_login else R.drawable.ic_warning_logout,
                    "",
                    Modifier.size(64.dp)
                )

                Spacer(modifier = Modifier.height(12.dp))

                // childrenInfoGot false means the children request failed, so the error text and a
                // refresh button are shown instead of the bind flow.
                if (viewModel.childrenInfoGot) {
                    MingText(
                        text = "使用提示",
                        color = MingTheme.colors.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    MingText(
                        text = "您已登录成功\n继续完成绑定孩子即可开始使用",
                        modifier = Modifier.fillMaxWidth(),
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // The bind button leads to the first-bind screen through the caller's
                    // callback.
                    MingButton(
                        text = "去绑定",
                        modifier = Modifier.fillMaxWidth(),
                        onClick = FirstBindStudentAction(onGoFirstBingStudentClicked)
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    MingButton(
                        text = "退出登录",
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = MingTheme.colors.background,
                        contentColor = MingTheme.colors.textPrimary,
                        onClick = {
                            scope.launch {
                                // show() is a suspending animation, so it has to run in the
                                // composition scope rather than directly in the click handler.
                                sheetState.show()
                            }
                        }
                    )
                } else {
                    MingText(
                        text = "网络异常",
                        color = MingTheme.colors.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    MingText(
                        text = "请点击下方刷新按钮重试",
                        modifier = Modifier.fillMaxWidth(),
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Retrying calls refreshChildren on the same view model; its result is what
                    // decides which branch is drawn next.
                    MingButton(
                        text = "刷新",
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            viewModel.refreshChildren()
                        }
                    )
                }
            }
        }

        // Back closes the logout sheet while it is shown
        BackHandler(sheetState.isVisible) {
            // hide() also suspends, so it is launched in the same scope that opened the sheet.
            scope.launch {
                sheetState.hide()
            }
        }
    }
}
